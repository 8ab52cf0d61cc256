package callbacks;

/**
 * Told which playlist the user picked in a playlist picker (PlaylistAdapter).
 */
public interface PlaylistSelectCallback {
    void onPlaylistSelected(String playlistName);
}
