/*
 * Looks up song lyrics on a lyrics screen. On start it takes the song name from the
 * "SearchLyricSong" extra, strips a four-character extension, shows the result in the song field,
 * and turns it into a URL slug. A LyricsFetchTask is then started on a new thread with the slug
 * URL ending in "-lyrics". The go button repeats the fetch from whatever name the user types, and
 * clears and rebuilds the shared hinditracksUrl and ilyricsUrl fields on each valid tap.
 */
package com.cyrara.audiovideoplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs;

import media.player.app.tasks.LyricsFetchTask;

import k.b.h.i_2;

public class Opn_Lyric_Activity extends AppCompatActivity {
    public String hinditracksUrl;
    public String ilyricsUrl;
    public EditText lyricsInput;
    public String lyricSongName;

    public TextView noDataText;
    public ImageView goButton;
    public EditText songNameInput;
    public i_2 firstAd;
    public i_2 secondAd;
    public i_2 thirdAd;

    /**
     * Built only in onCreate from the capped song name; the go button builds its URL from the
     * typed text instead of using this field.
     */
    public String songSlug;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_opn_lyric);
        this.lyricSongName = "";
        GPrMusleAs.getInstance().ShowBanner(this, (FrameLayout) findViewById(R.id.banner));
        this.lyricsInput = (EditText) findViewById(R.id.tv_YourLyrics);
        this.songNameInput = (EditText) findViewById(R.id.tv_YourSong);
        this.noDataText = (TextView) findViewById(R.id.tv_no_data_found);
        this.goButton = (ImageView) findViewById(R.id.btn_go);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with this key. Without extras, getExtras()
        // returns null and this line throws. Without the key, lyricSongName becomes null and the
        // length call below throws, outside the try block.
        lyricSongName = extras.getString("SearchLyricSong");
        String s = lyricSongName;
        // Drop the file extension
        if (s != null && s.length() != 0) {
            // Exactly four characters are removed, which fits a dot plus a three-letter extension:
            // "Tum Hi Ho.mp3" becomes "Tum Hi Ho". A non-empty name shorter than four characters
            // throws StringIndexOutOfBoundsException.
            s = lyricSongName.substring(0, lyricSongName.length() - 4);
        }
        lyricSongName = s;
        songNameInput.setText(s);


        String s2 = lyricSongName;
        // Caps the name used for the slug at its first 25 characters, while the song field keeps
        // the full name.
        if (s2.length() >= 25) {
            s2 = s2.substring(0, 25);
        }
        try {
            // songSlug takes the capped name, with any spaces swapped for hyphens. The later
            // cleanup steps check it for null before use.
            if (s2.contains(" ")) {
                this.songSlug = s2.replace(" ", "-");
            } else {
                this.songSlug = s2;
            }
            if ((this.songSlug != null) && !this.songSlug.isEmpty())
            {
                if (this.songSlug.contains("_")) {
                    this.songSlug = this.songSlug.replace("_", "-");
                }
                // Trace for "Song_2 (Remix)": spaces become "Song_2-(Remix)", underscores become
                // "Song-2-(Remix)", digits are dropped to give "Song--(Remix)", the cut at "("
                // leaves "Song--", and the trailing-hyphen step below removes one hyphen to give
                // "Song-".
                this.songSlug = this.songSlug.replaceAll("\\d", "");
                if (this.songSlug.contains("(")) {
                    this.songSlug = this.songSlug.substring(0, this.songSlug.indexOf('('));
                    if (this.songSlug.contains(" ")) {
                        this.songSlug = this.songSlug.replace(" ", "-");
                    }
                }
                if ((this.songSlug != null) && (!this.songSlug.isEmpty()) && (this.songSlug.contains("---"))) {
                    this.songSlug = this.songSlug.substring(0, this.songSlug.indexOf("---"));
                }
                if (this.songSlug.contains("||")) {
                    this.songSlug = this.songSlug.replace("||", "");
                }
                // Only one trailing hyphen is removed. If the earlier steps left the slug empty,
                // for example a name of only digits or one starting with "(", this substring
                // throws. The catch below then swallows it, and no fetch thread is started.
                if (this.songSlug.substring(this.songSlug.length() - 1).equals("-"))
                {
                    String str = this.songSlug;
                    if ((str != null) && (str.length() != 0)) {
                        this.songSlug = str.substring(0, str.length() - 1);
                    }
                }
            }
            // The slug keeps its original letter case here, while the go button lowercases its
            // hinditracks URL.
            this.hinditracksUrl = ("https://www.hinditracks.in/" + this.songSlug);
            String str = this.hinditracksUrl + "-lyrics";

            // The task runs on a plain new Thread and receives this activity, so the task itself
            // decides how results reach the views.
            new Thread(new LyricsFetchTask(this, str)).start();
        } catch (Exception localException) {}

        this.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Opn_Lyric_Activity.this.hinditracksUrl = "";
                Opn_Lyric_Activity.this.ilyricsUrl = "";
                String obj = Opn_Lyric_Activity.this.songNameInput.getText().toString();
                // The length checks use the trimmed text, but the URL is built from the untrimmed
                // text, so " abc" passes and becomes "-abc".
                if (obj.trim().length() == 0) {
                    Opn_Lyric_Activity.this.songNameInput.setError("Song name can't be empty");
                } else if (obj.trim().length() <= 2) {
                    Opn_Lyric_Activity.this.songNameInput.setError("Song name can't be consist of 2 letters");
                } else {
                    // Input of three or more non-blank characters reveals the lyrics field. For
                    // example, "Kal Ho Naa Ho" becomes "kal-ho-naa-ho" in the hinditracks URL and
                    // keeps its case in the ilyrics URL. Only the hinditracks URL with "-lyrics"
                    // appended is passed to LyricsFetchTask.
                    Opn_Lyric_Activity.this.lyricsInput.setVisibility(View.VISIBLE);

                    String str = obj;
                    String str2 = "https://www.hinditracks.in/";
                    try {
                        if (obj.contains(" ")) {
                            str = obj.replace(" ", "-");
                        }
                        Opn_Lyric_Activity.this.hinditracksUrl = str2 + str.toLowerCase();
                        Opn_Lyric_Activity.this.ilyricsUrl = "https://www.ilyricshub.com/" + str;
                        Opn_Lyric_Activity lyric_ac = Opn_Lyric_Activity.this;
                        new Thread(new LyricsFetchTask(lyric_ac, Opn_Lyric_Activity.this.hinditracksUrl + "-lyrics")).start();
                    } catch (Exception unused) {
                    }

                }
            }
        });
    }
}
