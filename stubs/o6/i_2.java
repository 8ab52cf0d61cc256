// Stand-in for the Mobile Ads SDK's FullScreenContentCallback.
package o6;

public abstract class i_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void b() {
    }

    /** onAdShowedFullScreenContent */
    public void c() {
    }
}
