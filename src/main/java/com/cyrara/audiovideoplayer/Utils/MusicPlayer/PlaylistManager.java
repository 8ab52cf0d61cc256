/*
 * Keeps every playlist in one flat static list of PlayListModel entries. Each entry pairs a
 * playlist name with a song, or with null for the entry that creates an empty playlist. The list
 * is persisted as Gson JSON in SharedPreferences. loadPlaylists replaces the static list from
 * storage and prunes entries whose audio file is gone. savePlaylists writes the list back and
 * refreshes MusicActivity's playlist fragment when that activity is alive. The create and add
 * dialogs build on these two methods, and listeners elsewhere in this package read and replace the
 * same static list, relying on it having been loaded.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Enum.BottomSheetView;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.musicui.PlaylistAdapter;
import callbacks.PlaylistSelectCallback;
import common.ToastHolder;

public final class PlaylistManager {

    /**
     * This is shared mutable state. loadPlaylists and some listeners replace the reference rather
     * than editing it, so a copy taken earlier can go stale. Several entries may share one name.
     */
    public static ArrayList<PlayListModel> playlists = new ArrayList<>();

    /**
     * Returns true only if some entry has this exact playlist name and a song whose path equals
     * musicPath; entries with no song are skipped. It reads the in-memory list without reloading.
     */
    public static boolean containsSong(String playlistName, String musicPath) {
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getMusicModel() != null &&
                    playlists.get(i).getMusicModel().getAudioPath().equals(musicPath) &&
                    playlists.get(i).getPlaylistName().equals(playlistName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the name dialog for a new playlist. After a successful create, isAddToPlaylist reopens
     * the add-to-playlist dialog for musicModel. Otherwise isAddMusicBottomSheet opens the
     * add-to-playlist panel in whichever player or list screen is alive.
     */
    public static void showCreatePlaylistDialog(final Context context, MusicModel musicModel, boolean isAddToPlaylist, boolean isAddMusicBottomSheet) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_create_new_playlist);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etPlaylistName = (EditText) dialog.findViewById(R.id.etPlaylistName);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvCreateNew = (TextView) dialog.findViewById(R.id.tvCreateNew);

        // The list is loaded here so that the duplicate-name check in the create handler sees the
        // stored playlists.
        PlaylistManager.loadPlaylists(context);
        ArrayList<MusicModel> musicList = MusicListHelper.allSongs;

        etPlaylistName.addTextChangedListener(new PlaylistNameWatcher(etPlaylistName));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only names are refused and the dialog stays open.
                if (etPlaylistName.getText().toString().trim().length() == 0) {
                    etPlaylistName.setError("Please enter name.");
                } else {
                    boolean matchFound = false;
                    for (int i1 = 0; i1 < playlists.size(); i1++) {
                        // The compare ignores case but does not trim: with Rock stored, rock is
                        // refused. The new name is saved exactly as typed.
                        if (playlists.get(i1).getPlaylistName().equalsIgnoreCase(etPlaylistName.getText().toString())) {
                            matchFound = true;
                            etPlaylistName.setError("Already Exist.");
                            break;
                        }
                    }
                    if (!matchFound) {

                        // A null song makes this the entry that lets the playlist exist while
                        // empty; countSongs does not count it.
                        PlayListModel playListModel = new PlayListModel(etPlaylistName.getText().toString(), null);
                        playlists.add(playListModel);
                        savePlaylists(context);
                        if (isAddToPlaylist) {
                            showAddToPlaylistDialog(context, musicModel);
                        } else if (isAddMusicBottomSheet) {
                            // The order of preference is the player screen's bottom sheet, then
                            // the sub list screen, then the main music screen; if none of them is
                            // alive, nothing opens.
                            if (MusicPlayerActivity.instance != null) {
                                MusicPlayerActivity.instance.bottomSheetView = BottomSheetView.AddToPlaylist;
                                MusicPlayerActivity.instance.setupAddToPlaylist();
                                MusicPlayerActivity.instance.getAddToPlaylistLayout().setSelected(true);
                                MusicPlayerActivity.instance.getEqualizerLayout().setSelected(false);
                                MusicPlayerActivity.instance.getSleepTimerLayout().setSelected(false);
                                MusicPlayerActivity.instance.toggleBottomSheet();
                            } else {
                                if (SubMusicListActivity.instance != null) {
                                    SubMusicListActivity.instance.getBottomSheet().openAddToPlaylist();
                                } else if (MusicActivity.instance != null) {
                                    MusicActivity.instance.getBottomSheetBehaviourView().openAddToPlaylist();
                                }
                            }
                        }


                        if (MusicActivity.instance != null) {
                            MusicActivity.instance.getPlaylistFragment().refreshData();
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the playlists in a horizontal list, and choosing one adds musicModel to it and closes
     * the dialog. The create icon swaps this dialog for the create dialog with isAddToPlaylist set
     * to true, which reopens this dialog after a successful create.
     */
    public static void showAddToPlaylistDialog(final Context context, final MusicModel musicModel) {
        // The whole build runs inside a try whose catch does nothing, so on any exception no
        // dialog appears and no error is reported.
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_add_playlist);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView addToPlaylist = dialog.findViewById(R.id.addToPlaylist);

            ImageView rlCreateNewList = dialog.findViewById(R.id.rlCreateNewList);

            PlaylistManager.loadPlaylists(context);
            rlCreateNewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCreatePlaylistDialog(context, musicModel, true, false);
                    dialog.dismiss();
                }
            });
            PlaylistAdapter adapter = new PlaylistAdapter(getUniquePlaylists(context), context, new PlaylistSelectCallback() {
                @Override
                public void onPlaylistSelected(String playlistName) {
                    addSongToPlaylist(context, musicModel, playlistName);
                    dialog.dismiss();
                }
            });

            // reverseLayout true lays the items out from the end edge, so the first playlist
            // appears at the far end of the row.
            addToPlaylist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            addToPlaylist.setAdapter(adapter);

            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Adds the song to the playlist unless it is already there, and says which in a toast. The
     * add-to-playlist dialog and the bottom sheet's playlist panel (FolderSelectionCallback) use it.
     */
    public static void addSongToPlaylist(Context context, MusicModel musicModel, String playlistName) {
        String message;
        // Duplicates are matched by playlist name and audio path, so the same song can sit in
        // several playlists but only once in each; the list is saved only when an entry is added.
        if (!containsSong(playlistName, musicModel.getAudioPath())) {
            PlayListModel item = new PlayListModel(playlistName, musicModel);
            playlists.add(item);
            savePlaylists(context);
            message = "Added.";
        } else {
            message = "Already exists.";
        }
        // Cancel the previous toast before showing a new one
        Toast lastToast = ToastHolder.toast;
        // Cancelling the held toast keeps repeated taps from queuing several toasts; any failure
        // to cancel is ignored.
        if (lastToast != null) {
            try {
                lastToast.cancel();
            } catch (Exception ignored) {
            }
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        ToastHolder.toast = toast;
        toast.show();
    }

    /**
     * Reloads from storage, then keeps the first entry seen for each exact name: for Rock/null,
     * Rock/A and Pop/B it returns Rock/null and Pop/B. The kept entry may carry a song or null.
     */
    public static ArrayList<PlayListModel> getUniquePlaylists(Context context) {
        PlaylistManager.loadPlaylists(context);
        // One entry per playlist name
        ArrayList<PlayListModel> uniquePlaylists = new ArrayList<>();
        ArrayList<String> ifExist = new ArrayList<>();
        for (int i = 0; i < playlists.size(); i++) {
            if (!ifExist.contains(playlists.get(i).getPlaylistName())) {
                ifExist.add(playlists.get(i).getPlaylistName());
                uniquePlaylists.add(playlists.get(i));
            }
        }
        return uniquePlaylists;
    }

    /**
     * Counts the entries that have this exact name and a non-null song: Rock/null, Rock/A and
     * Rock/B give 2. It uses the in-memory list as it stands.
     */
    public static int countSongs(PlayListModel playListModel) {
        int size = 0;
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getPlaylistName().equals(playListModel.getPlaylistName()) && playlists.get(i).getMusicModel() != null) {
                size++;
            }
        }
        return size;
    }

    /**
     * Returns the album-art id of the last matching entry that has a song, or 0 when the playlist
     * has no songs: for Rock/A then Rock/B it returns B's id.
     */
    public static long getPlaylistImage(PlayListModel playListModel) {
        long img = 0;
        for (int i = 0; i < playlists.size(); i++) {
            if (playListModel.getPlaylistName().equals(playlists.get(i).getPlaylistName()) && playlists.get(i).getMusicModel() != null) {
                img = playlists.get(i).getMusicModel().getAudioImageUri();
            }
        }
        return img;
    }

    /**
     * Replaces the static list with the stored JSON, or with an empty list when nothing is stored
     * yet or the JSON parses to null.
     */
    public static void loadPlaylists(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("playList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("courses", null);
        Type type = new TypeToken<ArrayList<PlayListModel>>() {
        }.getType();
        playlists = gson.fromJson(json, type);
        if (playlists == null) {
            playlists = new ArrayList<>();
        }

        // Drop entries whose audio file no longer exists
        ArrayList<PlayListModel> list = new ArrayList<>();
        // Entries without a song are always kept; song entries are kept only if the file at their
        // path still exists.
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getMusicModel() != null) {
                File file = new File(playlists.get(i).getMusicModel().getAudioPath());
                if (file.exists()) {
                    list.add(playlists.get(i));
                }
            } else {
                list.add(playlists.get(i));
            }
        }
        // Writes back only when something was pruned; that save also refreshes the playlist
        // fragment.
        if (list.size() != playlists.size()) {
            playlists = list;
            savePlaylists(context);
        }
    }

    /**
     * Serializes the whole list under the same preferences file and key that loadPlaylists reads.
     * apply updates the preferences at once and writes to disk in the background.
     */
    public static void savePlaylists(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("playList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(playlists);
        editor.putString("courses", json);
        editor.apply();
        // Because the refresh sits here, every save, whether from this class or from the
        // listeners, updates the playlist screen while MusicActivity is alive.
        if (MusicActivity.instance != null) {
            MusicActivity.instance.getPlaylistFragment().refreshData();
        }
    }
}
