// Stand-in for the Mobile Ads SDK's AdListener.
package o6;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void e(j_2 error) {
    }

    /** onAdLoaded */
    public void h() {
    }
}
