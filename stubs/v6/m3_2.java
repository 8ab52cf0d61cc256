// Stand-in for the Mobile Ads SDK's AdListener binder.
package v6;

public final class m3_2 {
    public final o6.b_2 listener;

    public m3_2(o6.b_2 listener) {
        this.listener = listener;
    }
}
