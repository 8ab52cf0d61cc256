package listeners;

/**
 * Told the new music-stream volume by VolumeReceiver (the player screen and the bottom sheet).
 */
public interface VolumeListener {
    void onVolumeChanged(int volume);
}
