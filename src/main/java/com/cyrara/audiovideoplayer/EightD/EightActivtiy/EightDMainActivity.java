/*
 * Lists the 8D versions of songs kept in the app's external files folder, and converts a queued
 * selection of songs one at a time with FFmpeg. onResume rebuilds the list. When
 * FileScanner.conversionPending is set and FileAdapter.selectedSongs is not empty, it calls
 * convertSong at the static currentPosition, and each successful FFmpeg callback moves on to the
 * next position until the last one clears the selection and the flags. FileScanner.isConverting is
 * shared state that decides whether the search bar and add button show. During a conversion, the
 * back and normal-player buttons go through a confirm dialog that cancels the running FFmpeg job.
 * A text watcher filters the folder's songs by path, and each row's menu offers info, share and
 * delete.
 */
package com.cyrara.audiovideoplayer.EightD.EightActivtiy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.g_2;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.cyrara.audiovideoplayer.EightD.EarPhoneService;
import com.cyrara.audiovideoplayer.EightD.EightAudioService;
import com.cyrara.audiovideoplayer.EightD.EightDModel.ModelAudio;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.activity.Home_Open_Actvity;
import com.cyrara.audiovideoplayer.musicss.AppOpenManager;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;
import com.cyrara.audiovideoplayer.musicss.NatiPrMusvdlsAll;

import eightd.audio.app.core.FileScanner;
import eightd.audio.app.core.OnSongActionListener;
import eightd.audio.app.core.adapter.FileAdapter;
import eightd.audio.app.core.adapter.SongAdapter;
import eightd.audio.app.core.listener.DeleteConfirmListener;
import eightd.audio.app.core.listener.OpenNormalPlayerCallback;

import java.io.File;
import java.util.ArrayList;

public class EightDMainActivity extends g_2 implements OnSongActionListener {

    /**
     * Static so the static helpers can reach it; onResume shows it only while EightAudioService is
     * running, and tapping it opens EightDPlayPauseActivity.
     */
    public static LottieAnimationView playingSongView;
    /**
     * Index into the selection of the song being converted; convertSong increments it before each
     * next step and onResume starts a batch from it.
     */
    public static int currentPosition;
    /**
     * Stays null until refreshSongList finds at least one converted song; convertSong, the search
     * watcher and the close button all replace its items in place.
     */
    public static SongAdapter adapter;
    public ImageView addButton;
    public ImageView normalPlayerButton;
    public TextView noDataText;
    public LinearLayout noDataLayout;
    public ImageView searchClose;
    public RecyclerView songList;
    /**
     * Id returned by FFmpeg.executeAsync for the current conversion, passed to FFmpeg.cancel when
     * the user confirms stopping.
     */
    public long conversionId;
    public EditText searchEdit;
    public ConstraintLayout searchLayout;
    public SharedPreferences historyPrefs;
    public SharedPreferences.Editor prefsEditor;
    public ArrayList<ModelAudio> audioList = new ArrayList<>();
    /**
     * True when the search text is empty, false otherwise; set only by the text watcher.
     */
    public boolean searchEmpty;
    public PopupWindow popupWindow;
    public LinearLayout deleteLayout, shareLayout, infoLayout, cutLayout, atpLayout, favLayout;

    /**
     * Stops both playback services only if they are running, refreshes the rows and resets
     * FileScanner.currentAudio to an empty ModelAudio before handing an OpenNormalPlayerCallback
     * to showInPrMusvte.
     */
    public static void stopAllPlayback(EightDMainActivity activity) {
        if (FileScanner.isServiceRunning(EightAudioService.class, activity)) {
            activity.stopService(new Intent(activity, EightAudioService.class));
        }
        if (FileScanner.isServiceRunning(EarPhoneService.class, activity)) {
            activity.stopService(new Intent(activity, EarPhoneService.class));
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        FileScanner.currentAudio = new ModelAudio();
        GPrMusleAs.getInstance().showInPrMusvte(activity, new OpenNormalPlayerCallback(activity));

    }

    /**
     * The str argument is passed unchanged to DeleteConfirmListener; onSongMenuClick passes
     * "current" when the file is the one playing, otherwise "notCurrent". Nothing is deleted until
     * delete_yes is tapped.
     */
    public static void showDeleteDialog(EightDMainActivity eightDMainActivity, File file, String str) {
        Dialog dialog = new Dialog(eightDMainActivity);
        dialog.setContentView(R.layout.delete_dialogue_layout);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width and fits
        // its content in height.
        attributes.width = -1;
        attributes.height = -2;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        dialog.setCancelable(true);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.delete_yes);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.song_thumbnail_img);
        TextView textView = (TextView) dialog.findViewById(R.id.delete_song_name_txt);
        ((TextView) dialog.findViewById(R.id.delete_song_auther_txt)).setText(FileScanner.getArtistName(file, eightDMainActivity));
        textView.setText(file.getName());
        FileScanner.loadThumbnail(file, eightDMainActivity, imageView2);
        imageView.setOnClickListener(new DeleteConfirmListener(eightDMainActivity, file, dialog, str));
    }

    /**
     * Converts songs[position] and then chains itself for the next position, from the FFmpeg
     * callback or directly when a song is skipped. For example, /music/song.mp3 is written as
     * <external files dir>/8D_song.mp3, and FFmpeg picks the output format from that extension.
     */
    public final void convertSong(int position, ArrayList<ModelAudio> songs) {
        boolean alreadyConverted;
        File file = new File(songs.get(position).getFilePath());
        String outputPath = getExternalFilesDir("").toString() + File.separator + "8D_" + file.getName();
        ArrayList<File> fileList = new ArrayList<>();
        File folder = new File(getExternalFilesDir("").toString() + File.separator);
        ArrayList mp3Files = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable, which leaves mp3Files
        // empty, so every song counts as not yet converted.
        File[] listFiles = folder.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File child : listFiles) {
                // Only names ending in ".mp3" are collected, so the skip check below can match
                // only .mp3 outputs.
                if (child.getAbsolutePath().endsWith(".mp3")) {
                    mp3Files.add(child);
                }
            }
        }
        // Skip songs that already have an 8D version in the output folder
        int index = 0;
        // Linear search for an existing "8D_" + source name; a match sets alreadyConverted and the
        // song is skipped without running FFmpeg.
        while (true) {
            if (index >= mp3Files.size()) {
                alreadyConverted = false;
                break;
            } else if (((File) mp3Files.get(index)).getName().equals("8D_" + file.getName())) {
                alreadyConverted = true;
                break;
            } else {
                index++;
            }
        }
        if (!alreadyConverted) {
            ModelAudio modelAudio = FileAdapter.selectedSongs.get(position);
            String processingStatus = FileScanner.statusProcessing;
            // The selected song's status is set to "inProcessing" before the list is reloaded from
            // the converted songs.
            modelAudio.setPineApple("inProcessing");
            ArrayList<ModelAudio> convertedSongs = FileScanner.loadConvertedSongs(this, new ArrayList<>());
            SongAdapter songAdapter = adapter;
            songAdapter.items = convertedSongs;
            songAdapter.notifyDataSetChanged();
            // A slow stereo pulsation produces the 8D effect
            conversionId = FFmpeg.executeAsync(new String[]{"-i", file.getAbsolutePath(), "-af", "apulsator=mode=sine:hz=0.125", outputPath}, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // Return code 0 means success; any other code ends the whole batch through
                    // finishBatch instead of moving on to the next song.
                    if (returnCode == 0) {
                        // The selection may have been replaced by an empty list while FFmpeg ran
                        // (for example by the confirm dialog), so the size check keeps
                        // get(position) in range.
                        if (FileAdapter.selectedSongs.size() > position) {
                            ModelAudio convertedAudio = FileAdapter.selectedSongs.get(position);
                            String convertedStatus = FileScanner.statusConverted;
                            convertedAudio.setPineApple("Converted");
                            // With 3 selected songs, positions 0 and 1 reload the list and chain
                            // to the next song, and position 2 takes the else branch that ends the
                            // batch.
                            if (position < songs.size() - 1) {
                                ArrayList<File> fileList = new ArrayList<>();
                                ArrayList<ModelAudio> folderSongs = FileScanner.getSongsFromFolder(new File(getExternalFilesDir("").toString() + File.separator), EightDMainActivity.this);
                                SongAdapter songAdapter = adapter;
                                songAdapter.items = folderSongs;
                                songAdapter.notifyDataSetChanged();
                                // Pre-increment keeps the static currentPosition equal to the
                                // position being converted, which is what onResume uses if it has
                                // to restart the batch.
                                convertSong(++currentPosition, songs);
                            } else {
                                FileAdapter.selectedSongs = new ArrayList<>();
                                ArrayList<File> fileList = new ArrayList<>();
                                ArrayList<ModelAudio> folderSongs = FileScanner.getSongsFromFolder(new File(getExternalFilesDir("").toString() + File.separator), EightDMainActivity.this);
                                SongAdapter songAdapter = adapter;
                                songAdapter.items = folderSongs;
                                songAdapter.notifyDataSetChanged();
                                FileScanner.conversionPending = false;
                                FileScanner.isConverting = false;
                                searchLayout.setVisibility(View.VISIBLE);
                            }
                            // Mid-batch isConverting stays true, so the add button stays hidden;
                            // after the last song the flag has just been cleared and the button
                            // shows again.
                            if (FileScanner.isConverting) {
                                addButton.setVisibility(View.INVISIBLE);
                            } else {
                                addButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        finishBatch();
                    }
                }
            });
        } else if (position < songs.size() - 1) {
            convertSong(++currentPosition, songs);
        } else {
            finishBatch();
        }
    }

    // Ends the batch: clears the selection and both flags and shows the search and add controls.
    private void finishBatch() {
        // Replacing the selection with an empty list, together with clearing conversionPending,
        // keeps onResume from restarting the batch.
        FileAdapter.selectedSongs = new ArrayList<>();
        FileScanner.conversionPending = false;
        FileScanner.isConverting = false;
        searchLayout.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-data layout and hides search and list when no converted songs are found;
     * otherwise builds a new adapter over them and attaches it to the list.
     */
    public final void refreshSongList() {
        if (FileScanner.loadConvertedSongs(this, audioList).size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            songList.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            songList.setVisibility(View.VISIBLE);
            adapter = new SongAdapter(this, FileScanner.loadConvertedSongs(this, audioList), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
            linearLayoutManager.C1(RecyclerView.VERTICAL);
            songList.setLayoutManager(linearLayoutManager);
            songList.setAdapter(adapter);
        }
    }

    @Override
    public void onSongMenuClick(ModelAudio audio, View view) {
        // The menu reuses a popup layout with six actions; cut, atp and fav are hidden below, so
        // only info, share and delete stay usable.
        View view2 = getLayoutInflater().inflate(R.layout.all_song_linear_pop_up, null);
        // The fourth argument makes the popup focusable, so it takes input focus while it is
        // shown.
        popupWindow = new PopupWindow(view2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        Home_Open_Actvity.getViewScreenRect(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Anchored just below the tapped row's menu view with no offset.
        popupWindow.showAsDropDown(view, 0, 0);
        deleteLayout = view2.findViewById(R.id.pop_up_delete_linear);
        shareLayout = view2.findViewById(R.id.pop_up_share_linear);
        infoLayout = view2.findViewById(R.id.pop_up_info_linear);
        cutLayout = view2.findViewById(R.id.pop_up_cut_linear);
        cutLayout.setVisibility(View.GONE);
        atpLayout = view2.findViewById(R.id.pop_up_atp_linear);
        atpLayout.setVisibility(View.GONE);
        favLayout = view2.findViewById(R.id.pop_up_fav_linear);
        favLayout.setVisibility(View.GONE);


        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Both info and share act on the 8D file path, not the source song's path.
                FileScanner.showInfoDialog(new File(audio.getEightFilePath()), audio.getArtistName(), EightDMainActivity.this);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                FileScanner.shareFile(new File(audio.getEightFilePath()), EightDMainActivity.this);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the file to delete is the one now playing, the audio service is stopped
                // before the dialog opens, and the dialog is told "current".
                if (FileScanner.currentPlayingPath.equals(audio.getEightFilePath())) {
                    FileScanner.audioService.stopSelf();
                    showDeleteDialog(EightDMainActivity.this, new File(audio.getEightFilePath()), "current");
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    showDeleteDialog(EightDMainActivity.this, new File(audio.getEightFilePath()), "notCurrent");
                }
                popupWindow.dismiss();
            }
        });
    }


    @Override
    public void onSongClick(ModelAudio modelAudio) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eight_d_main);
        // Keeps the screen from turning off while this activity is in front, including during long
        // conversions.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts with no conversion flagged and an empty selection, so onResume has no batch to
        // run until selectedSongs is filled and conversionPending is set.
        FileScanner.isConverting = false;
        AppOpenManager.doNotDisplayAd = true;
        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        CardView cardView = findViewById(R.id.c);
        NatiPrMusvdlsAll.getInstance();
        NatiPrMusvdlsAll.natiPrMusvdlShowAll(frameLayout, EightDMainActivity.this, cardView);

        SharedPreferences sharedPreferences = getSharedPreferences("history", Context.MODE_PRIVATE);
        this.historyPrefs = sharedPreferences;
        prefsEditor = sharedPreferences.edit();
        FileAdapter.selectedSongs = new ArrayList<>();
        addButton = (ImageView) findViewById(R.id.iv_add);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        songList = (RecyclerView) findViewById(R.id.rv_selected);
        normalPlayerButton = (ImageView) findViewById(R.id.iv_normal_player);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        playingSongView = (LottieAnimationView) findViewById(R.id.iv_playing_song);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchClose = (ImageView) findViewById(R.id.search_close);
        searchLayout = (ConstraintLayout) findViewById(R.id.cl_search);

        // The add button passes a callback to showInPrMusvte, and that callback opens
        // ConvertEightDActivity.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GPrMusleAs.getInstance().showInPrMusvte(EightDMainActivity.this, new GPrMusleAs.pMusUmnInterface() {
                    @Override
                    public void aPrMusvl() {
                        Intent intent = new Intent(EightDMainActivity.this, ConvertEightDActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        // While converting, switching to the normal player first asks for confirmation with
        // "goToNormal"; on yes, the dialog cancels the job and then stops playback.
        normalPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileScanner.isConverting) {
                    requestCloseConfirm(EightDMainActivity.this, "goToNormal");
                } else {
                    stopAllPlayback(EightDMainActivity.this);
                }
            }
        });

        playingSongView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GPrMusleAs.getInstance().showInPrMusvte(EightDMainActivity.this, new GPrMusleAs.pMusUmnInterface() {
                    @Override
                    public void aPrMusvl() {
                        // Opens the player with source "allsong" and empty path and artist extras.
                        Intent intentOpen = new Intent(EightDMainActivity.this, EightDPlayPauseActivity.class);
                        intentOpen.putExtra(FileScanner.sourceKey, "allsong");
                        String playPathKey = FileScanner.playPathKey;
                        intentOpen.putExtra("EightDPlayPath", "");
                        String artistKey = FileScanner.artistKey;
                        intentOpen.putExtra("EightDArtist", "");
                        startActivity(intentOpen);
                    }
                });

            }

        });

        // Every text change first hides the add button; during a conversion the watcher only shows
        // a toast and does not filter.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                addButton.setVisibility(View.GONE);
                if (FileScanner.isConverting) {
                    Toast.makeText(EightDMainActivity.this, "Wait while converting", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<ModelAudio> allSongs = new ArrayList<ModelAudio>();
                    ArrayList<ModelAudio> matches = new ArrayList<ModelAudio>();

                    // Filtering is skipped when adapter is null, meaning the list was never built.
                    if (adapter != null) {
                        // Reloads all songs from the output folder and keeps those whose
                        // lowercased, trimmed 8D path contains the lowercased query. For example,
                        // "rock" matches .../8D_Rock_Song.mp3. Because the whole path is compared,
                        // text that appears in the folder path matches every song.
                        allSongs = FileScanner.getSongsFromFolder(new File(getExternalFilesDir("").toString() + File.separator), EightDMainActivity.this);
                        String query = charSequence.toString().toLowerCase();
                        for (int i = 0; i < allSongs.size(); i++) {
                            if (allSongs.get(i).getEightFilePath().toLowerCase().trim().contains(query)) {
                                matches.add(allSongs.get(i));
                            }
                        }

                        // No matches shows the no-data layout and hides the list; the adapter
                        // keeps its previous items.
                        if (matches.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            songList.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            songList.setVisibility(View.VISIBLE);
                            SongAdapter songAdapter = adapter;
                            songAdapter.items = matches;
                            songAdapter.notifyDataSetChanged();
                        }
                    }
                    // An empty query hides the clear icon and the keyboard.
                    if (charSequence.toString().isEmpty()) {
                        searchClose.setVisibility(View.GONE);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        searchEmpty = true;
                    } else {
                        searchEmpty = false;
                        searchClose.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged, so this decides the final state of the add button:
                // visible for blank text and invisible otherwise.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addButton.setVisibility(View.VISIBLE);
                // Setting the text to "" fires the watcher with empty text before the full folder
                // list is restored below.
                searchEdit.setText("");
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.clearFocus();
                ArrayList<File> fileList = new ArrayList<>();
                ArrayList<ModelAudio> folderSongs = FileScanner.getSongsFromFolder(new File(getExternalFilesDir("").toString() + File.separator), EightDMainActivity.this);
                SongAdapter songAdapter = adapter;
                songAdapter.items = folderSongs;
                songAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Static entry point used by the normal-player button; it forwards to the instance dialog.
     */
    public static void requestCloseConfirm(EightDMainActivity eightDMainActivity, String str) {
        eightDMainActivity.showCloseConfirmDialog(str);
    }

    /**
     * "No" only closes the dialog. "Yes" cancels the FFmpeg job, clears the selection and both
     * flags, then finishes the activity for "onback" or stops all playback for any other value.
     */
    public final void showCloseConfirmDialog(String str) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_close_converting);
        TextView textView = (TextView) dialog.findViewById(R.id.btn_no);
        TextView textView2 = (TextView) dialog.findViewById(R.id.btn_yes);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        dialog.setCancelable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FFmpeg.cancel(conversionId);
                dialog.dismiss();
                FileAdapter.selectedSongs = new ArrayList<>();
                FileScanner.conversionPending = false;
                FileScanner.isConverting = false;
                if (str.equals("onback")) {
                    EightDMainActivity.this.finish();
                } else {
                    stopAllPlayback(EightDMainActivity.this);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (FileScanner.isConverting) {
            showCloseConfirmDialog("onback");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchEdit.clearFocus();
        searchEdit.setText("");
        searchClose.setVisibility(View.GONE);
        try {
            refreshSongList();
        } catch (Exception e) {
        }
        // Starts the queued batch from currentPosition and hides the search bar for as long as it
        // runs.
        if (FileScanner.conversionPending && FileAdapter.selectedSongs.size() != 0) {
            FileScanner.isConverting = true;
            searchLayout.setVisibility(View.GONE);
            convertSong(currentPosition, FileAdapter.selectedSongs);
        }
        if (FileScanner.isConverting) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        // The playing indicator follows whether EightAudioService is running at the moment of
        // resume.
        if (FileScanner.isServiceRunning(EightAudioService.class, this)) {
            playingSongView.setVisibility(View.VISIBLE);
        } else {
            playingSongView.setVisibility(View.GONE);
        }
    }
}
