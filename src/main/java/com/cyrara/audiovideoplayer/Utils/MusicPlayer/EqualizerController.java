/*
 * Connects an equalizer panel layout to audio effects on the shared media player's session.
 * Construction releases any earlier Equalizer and BassBoost, creates new ones, enables them to
 * match the toggle, reads the band level range, collects five band sliders and ten preset labels,
 * and installs their listeners. The enabled flag, chosen preset, effects, band range, custom
 * levels and bass strength live in static fields, so a rebuilt panel restores earlier choices. The
 * listener classes write back into these fields, and selectPreset applies either a built-in preset
 * or the stored custom levels.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.R;

import java.util.ArrayList;

public final class EqualizerController {
    public final View rootView;

    public final SeekBar bassSeekBar;

    public final ImageView enableToggle;

    /**
     * The toggle state read by the constructor and written by EqualizerToggleListener.
     */
    public static boolean enabled;

    /**
     * A value of 0 means the custom levels in bandLevels, and a value n of 1 or more means
     * equalizer preset n-1; the value starts at 1.
     */
    public static int presetIndex;

    public static Equalizer equalizer;

    public static BassBoost bassBoost;

    /**
     * The lowest band level reported by the equalizer; slider progress and the custom levels are
     * stored relative to it.
     */
    public static short minBandLevel;

    public static short maxBandLevel;
    /**
     * Custom band levels stored as offsets from minBandLevel, one per band. The list is filled on
     * first construction and overwritten whenever a band slider is released.
     */
    public static final ArrayList<Integer> bandLevels;

    /**
     * Kept across rebuilds; it starts at 600 on a slider whose maximum is 1000.
     */
    public static short bassStrength;
    public ArrayList<SeekBar> bandSeekBars;

    public ArrayList<View> presetViews;

    public EqualizerController(final Context context, RelativeLayout equalizerView) {
        this.rootView = equalizerView;
        this.bandSeekBars = new ArrayList();
        this.presetViews = new ArrayList<>();
        View view = equalizerView.findViewById(R.id.ivEqualizerOnOff);
        this.enableToggle = (ImageView) view;
        view = equalizerView.findViewById(R.id.sbBassController);
        this.bassSeekBar = (SeekBar) view;
        ImageView toggle = this.enableToggle;
        boolean isEnabled = enabled;
        toggle.setSelected(isEnabled);

        // Release the effects of the previous instance
        AudioEffect oldBassBoost = bassBoost;
        if (oldBassBoost != null) {
            oldBassBoost.release();
        }

        AudioEffect oldEqualizer = equalizer;
        if (oldEqualizer != null) {
            oldEqualizer.release();
        }

        // Each effect is created in its own try, so a failure creating one does not stop the
        // other.
        try {
            MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
            int audioSessionId = mediaPlayer.getAudioSessionId();
            equalizer = new Equalizer(0, audioSessionId);
        } catch (Exception ignored) {
        }

        try {
            MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
            int audioSessionId = mediaPlayer.getAudioSessionId();
            bassBoost = new BassBoost(0, audioSessionId);
        } catch (Exception ignored) {
        }

        // The effects start in the state of the toggle, which was set from the static flag above.
        try {
            AudioEffect currentEqualizer = equalizer;
            currentEqualizer.setEnabled(this.enableToggle.isSelected());
        } catch (Exception ignored) {

        }

        try {
            AudioEffect currentBassBoost = bassBoost;
            currentBassBoost.setEnabled(this.enableToggle.isSelected());
        } catch (Exception ignored) {
        }

        this.enableToggle.setOnClickListener(new EqualizerToggleListener(this));

        // getBandLevelRange returns two shorts, lowest first and highest second; if the call
        // fails, the previous static values stay.
        try {
            Equalizer currentEqualizer = equalizer;
            minBandLevel = (currentEqualizer.getBandLevelRange()[0]);
            currentEqualizer = equalizer;
            maxBandLevel = (currentEqualizer.getBandLevelRange()[1]);
        } catch (Exception ignored) {
        }


        this.bandSeekBars = new ArrayList();
        SeekBar bandSeekBarView = this.rootView.findViewById(R.id.seekBar1);
        this.bandSeekBars.add(bandSeekBarView);
        bandSeekBarView = this.rootView.findViewById(R.id.seekBar2);
        this.bandSeekBars.add(bandSeekBarView);
        bandSeekBarView = this.rootView.findViewById(R.id.seekBar3);
        this.bandSeekBars.add(bandSeekBarView);
        bandSeekBarView = this.rootView.findViewById(R.id.seekBar4);
        this.bandSeekBars.add(bandSeekBarView);
        bandSeekBarView = this.rootView.findViewById(R.id.seekBar5);
        this.bandSeekBars.add(bandSeekBarView);
        this.presetViews = new ArrayList();
        View presetView = this.rootView.findViewById(R.id.custom_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.normal_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.dance_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.folk_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.flat_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.heavy_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.hip_hop_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.jazz_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.pop_txt);
        this.presetViews.add(presetView);
        presetView = this.rootView.findViewById(R.id.rock_txt);
        this.presetViews.add(presetView);

        // Store the current band levels, relative to the lowest level, the first time
        ArrayList<Integer> levels = bandLevels;
        // The list is filled only when empty, so custom levels survive rebuilds. Example: a band
        // level of -300 with a minimum of -1500 stores 1200. An exception partway through leaves a
        // shorter list.
        if (levels.isEmpty()) {
            try {
                for (int band = 0; band < 5; ++band) {
                    Equalizer currentEqualizer = equalizer;
                    int bandLevel = currentEqualizer.getBandLevel((short) band);
                    short lowestLevel = minBandLevel;
                    levels.add(Integer.valueOf(bandLevel - (int) lowestLevel));
                }
            } catch (Exception ignored) {
            }
        }

        SeekBar bassController = this.bassSeekBar;
        // The bass slider spans 0 to 1000, the strength range that BassBoost accepts.
        bassController.setMax(1000);
        short strength = bassStrength;
        bassController.setProgress(strength);
        BassBoost bassBoostVar = bassBoost;
        if (bassBoostVar != null) {
            bassBoostVar.setStrength((short) bassStrength);
        }

        bassController.setOnSeekBarChangeListener(new BassSeekListener());
        byte i = 0;
        for (int j = this.bandSeekBars.size(); i < j; ++i) {
            SeekBar bandSeekBar = this.bandSeekBars.get(i);
            short highestLevel = maxBandLevel;
            // Each band slider spans the full level range; for example, -1500 to 1500 gives a
            // maximum of 3000, and progress 1500 then means a level of 0.
            int range = highestLevel - minBandLevel;
            bandSeekBar.setMax(range);
            this.bandSeekBars.get(i).setOnSeekBarChangeListener(new BandSeekListener(i, this));
        }

        // This runs after the band listeners are installed, so the setProgress calls inside also
        // fire BandSeekListener.onProgressChanged, which writes the same levels back to the
        // equalizer.
        this.selectPreset(presetIndex);

        byte k = 0;
        for (int l = this.presetViews.size(); k < l; ++k) {
            this.presetViews.get(k).setOnClickListener(new PresetClickListener(k, this));
        }


    }

    /**
     * Highlights only the chosen label, then either loads a built-in preset and moves the sliders
     * to its levels, or writes the stored custom levels into the equalizer and reads them back
     * onto the sliders. Errors are swallowed; an error in the highlighting or built-in branch
     * returns without touching the custom levels.
     */
    public final void selectPreset(int preset) {
        try {
            int size = this.presetViews.size();
            for (int index = 0; index < size; ++index) {
                View view = this.presetViews.get(index);
                boolean selected = index == preset;
                view.setSelected(selected);
            }

            // Preset 0 is the custom one, the others map to the equalizer's presets
            if (preset != 0) {
                Equalizer currentEqualizer = equalizer;
                // Example: label index 3 selects equalizer preset 2. Each slider's progress is
                // then the band level minus the lowest level.
                currentEqualizer.usePreset((short) (preset - 1));
                currentEqualizer = equalizer;
                short lowestLevel = currentEqualizer.getBandLevelRange()[0];

                for (int band = 0; band < 5; ++band) {
                    SeekBar bandSeekBar = this.bandSeekBars.get(band);
                    Equalizer bandEqualizer = equalizer;
                    int progress = bandEqualizer.getBandLevel((short) band) - lowestLevel;
                    bandSeekBar.setProgress(progress);
                }
                // Returning here skips the custom branch below, which is meant only for preset 0.
                return;
            }
        } catch (Exception ignored) {
            return;
        }

        ArrayList<Integer> levels = bandLevels;

        try {
            // The loop runs over bandLevels, not over the sliders, and reads each level back from
            // the equalizer so the slider shows the level the effect actually holds.
            int size = levels.size();
            for (int band = 0; band < size; ++band) {
                Equalizer currentEqualizer = equalizer;
                short bandNumber = (short) band;
                currentEqualizer.setBandLevel(bandNumber, (short) (levels.get(band).intValue() + minBandLevel));
                SeekBar bandSeekBar = this.bandSeekBars.get(band);
                Equalizer bandEqualizer = equalizer;
                bandSeekBar.setProgress(bandEqualizer.getBandLevel(bandNumber) - minBandLevel);
            }
        } catch (Exception ignored) {

        }

    }

    static {
        bandLevels = new ArrayList();
        bassStrength = (short) 600;
        presetIndex = 1;
    }
}
