// Stand-in for the Mobile Ads SDK's LoadAdError.
package o6;

public final class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** ERROR_CODE_NO_FILL: there is no ad network to answer. */
    public static j_2 noFill() {
        return new j_2(3, "No fill.");
    }
}
