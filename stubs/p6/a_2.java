// Stand-in for the Mobile Ads SDK's AdManagerAdRequest and its builder.
package p6;

public final class a_2 {
    public a_2(a_3 builder) {
    }

    public static final class a_3 {
    }
}
