/*
 * Menu-item handler that opens a delete confirmation dialog for one playlist and closes the popup
 * menu it came from. The dialog shows the playlist's album art, song count and name, taken from
 * PlaylistManager the same way the adapter row gets them. The delete icon's click goes to
 * DeletePlaylistListener, which receives the playlist, the activity and the dialog.
 */
package app.musicui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.DeletePlaylistListener;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

import java.util.ArrayList;

public final class PlaylistDeleteDialogListener implements View.OnClickListener {
    private final PlaylistAdapter2 adapter;
    private final PlayListModel playlist;
    private final PopupWindow popup;

    public PlaylistDeleteDialogListener(PlaylistAdapter2 adapter, PlayListModel playlist, PopupWindow popup) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<PlayListModel> entries = PlaylistManager.playlists;
        Activity activity = this.adapter.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete);
        // Colour 0 is fully transparent, so the window's default frame is hidden and only the
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitting the
        // content.
        dialog.getWindow().setLayout(-1, -2);

        ImageView imageView = dialog.findViewById(R.id.ivDelete);
        TextView artistTxt = dialog.findViewById(R.id.tvArtist);
        TextView nameTxt = dialog.findViewById(R.id.tvName);
        ImageView thumbnail = dialog.findViewById(R.id.ivPlaylistThumb);
        TextView subTxt = dialog.findViewById(R.id.tvSubText);
        TextView tvHeader = dialog.findViewById(R.id.tvHeader);
        tvHeader.setText("Delete Playlist");
        subTxt.setText("Are you sure for delete this Playlist?");

        Uri uri;
        // Same image lookup as the adapter row, so the dialog shows the thumbnail the user just
        // saw in the list.
        uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaylistManager.getPlaylistImage(this.playlist));
        Glide.with(activity.getApplicationContext())
                .load(uri)
                .centerCrop()
                .placeholder(R.drawable.music_plc_img)
                .into(thumbnail);

        // The view named for an artist shows the song count here, e.g. "12 Songs".
        artistTxt.setText(PlaylistManager.countSongs(this.playlist) + " Songs");
        nameTxt.setText(this.playlist.getPlaylistName());

        // Only the delete icon gets a listener in this method; the dialog can still be closed the
        // standard Android ways.
        imageView.setOnClickListener(new DeletePlaylistListener(this.playlist, activity, dialog));

        dialog.show();
        // The popup is dismissed after the dialog is shown, so the menu does not stay on screen
        // behind it.
        this.popup.dismiss();
    }
}
