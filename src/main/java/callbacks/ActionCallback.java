package callbacks;

/**
 * The step that runs once the interstitial step is over (after the ad, or at once when none is
 * shown).
 */
public interface ActionCallback {
    void onAction();
}
