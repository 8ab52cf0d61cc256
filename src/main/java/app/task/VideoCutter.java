package app.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import app.ui.handlers.DialogCancelListener;
import app.ui.handlers.DialogOkClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import trimmer.TrimListener;

public final class VideoCutter {
  /**
   * Returns the time in seconds of a sync sample near the given time. With toStart it is the first
   * sync time strictly after it, otherwise the last one at or before it (0 if none). If no sync
   * time lies after it, the last sync time is returned. Sync sample numbers are 1-based, hence
   * currentSample + 1. Example: timescale 1000, every sample 500 units, sync samples 1 and 5 give
   * times 0.0 and 2.0; for 1.2 s this returns 0.0, or 2.0 with toStart.
   */
  public static double findSyncTime(Track track, double seconds, boolean toStart){
    long[] durations = track.getSampleDurations();
    int durationIndex = 0;
    long currentSample = 0;
    double currentTime = 0;
    double previousTime = 0;

    double[] syncSampleTimes = new double[track.getSyncSamples().length];

    while (durationIndex < durations.length){
      long delta = durations[durationIndex];

      if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
        // the current sample is a sync sample
        syncSampleTimes[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
      }

      // Durations are in timescale units, so 512 units at timescale 1024 add 0.5 s.
      currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
      currentSample++;
      durationIndex++;
    }

    for (int i = 0; i < syncSampleTimes.length; i++) {
      double time = syncSampleTimes[i];

      if (time > seconds){
        if (toStart) {
          return time;
        } else {
          return previousTime;
        }
      }
      previousTime = time;
    }

    return syncSampleTimes[syncSampleTimes.length - 1];
  }

  public static void cutVideo(File file, File out, long startTimeMs, long endTimeMs, final TrimListener listener, final Context context) {
  try {

  Movie movie = MovieCreator.build(new FileDataSourceImpl(file.getAbsolutePath()));

  // remove all tracks < we build a new set of tracks < only with the track we define
  List<Track> tracks = movie.getTracks();
  movie.setTracks(new LinkedList<Track>());

  // Floating-point division keeps fractions, so 2500 ms becomes 2.5 s.
  double startTime = startTimeMs / 1000.0;
  double endTime = endTimeMs / 1000.0;


  boolean timeCorrected = false;

  // Here we try to find a track that has sync samples. Since we can only start decoding
  // at such a sample we SHOULD make sure that the start of the new fragment is exactly
  // such a frame
  for (Track track : tracks) {
  if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
  if (timeCorrected) {
  // This exception here could be a false positive in case we have multiple tracks
  // with sync samples at exactly the same positions. E.g. a single movie containing
  // multiple qualities of the same video (Microsoft Smooth Streaming file)

  throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
  }
  // The start snaps back to a sync sample and the end forward, so decoding can begin at the first
  // frame.
  startTime = VideoCutter.findSyncTime(track, startTime, false);
  endTime = VideoCutter.findSyncTime(track, endTime, true);
  timeCorrected = true;
  }
  }


  for (Track track : tracks) {


  long currentSample = 0;
  double lastTime = -1;
  double currentTime = 0;
  long startSample = -1;
  long endSample = -1;

  // startSample ends as the last sample starting at or before startTime, and endSample likewise
  // for endTime; both stay -1 if the first sample starts later. The currentTime > lastTime test
  // skips zero-duration samples. With 0.5 s samples and startTime 1.0, startSample is 2.
  for (int i = 0; i < track.getSampleDurations().length; i++) {
  long delta = track.getSampleDurations()[i];

  if (currentTime > lastTime && currentTime <= startTime) {
  // current sample is still before the new starttime
  startSample = currentSample;
  }
  if (currentTime > lastTime && currentTime <= endTime) {
  // current sample is still before the new endtime
  endSample = currentSample;
  }
  lastTime = currentTime;
  currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
  currentSample++;
  }

  try {
  // An IOException here drops only this track; the other tracks are still written.
  movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, endSample)));
  } catch (IOException e) {
  e.printStackTrace();
  }
  }

  out.getParentFile().mkdirs();

  if (!out.exists()) {
  out.createNewFile();
  }

  Container mp4file = new DefaultMp4Builder().build(movie);

  FileOutputStream fos = new FileOutputStream(out);
  FileChannel fc = fos.getChannel();
  try {
  mp4file.writeContainer(fc);
  } finally {
  // Both are closed before the gallery scan and onCut, so the written data is in the file.
  fc.close();
  fos.close();
  }

  /****          Scanning of video file in gallery using MediaScannerConnection           ****/

  MediaScannerConnection.scanFile(context, new String[]{out.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
  @Override
  public final void onScanCompleted(String path, Uri uri) {

  }
  });

  // Called right after the scan is started, without waiting for it to finish.
  listener.onTrimFinished(Uri.parse(out.toString()));

  } catch (Exception e) {
  // On any failure the progress dialog is dismissed, ignoring its errors. The error dialog appears
  // only while the trimmer activity instance exists, and the listener is not told.
  try {
  if (MusicPlayerVideoTrimmer.progressDialog != null)
  {

  MusicPlayerVideoTrimmer.progressDialog.dismiss();
  }
  }catch (Exception e2){

  }


  if(VideoTrimmerActivity.instance !=null){
  final Dialog dialog = new Dialog(VideoTrimmerActivity.instance);
  dialog.setContentView(R.layout.dialog_something_wrong);
  TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
  Window window = dialog.getWindow();
  Intrinsics.checkNotNull(window);
  // A transparent background and WRAP_CONTENT size leave only the layout visible.
  window.setBackgroundDrawable(new ColorDrawable(0));
  Window attributesWindow = dialog.getWindow();
  Intrinsics.checkNotNull(attributesWindow);
  WindowManager.LayoutParams lp = attributesWindow.getAttributes();
  lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
  lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
  Window targetWindow = dialog.getWindow();
  Intrinsics.checkNotNull(targetWindow);
  targetWindow.setAttributes(lp);
  dialog.show();
  dialog.setCancelable(true);

  dialog.setOnCancelListener(new DialogCancelListener(dialog, VideoTrimmerActivity.instance));
  tv_ok.setOnClickListener(new DialogOkClickListener(dialog, VideoTrimmerActivity.instance));
  }




  }
  }

  /**
   * The output name joins Path, fileList and "_VideoCutter.mp4". If that file exists, a number
   * starting at a random value from 1 to 80, raised until no such file exists, goes before
   * ".mp4", so X.mp4 becomes X37.mp4.
   */
  public static void cutVideoUnique(String fileList,File file,String Path,long startTimeMs, long endTimeMs, TrimListener listener, Context context) throws IOException
  {
  String destinationUrl = Intrinsics.stringPlus(Path, Intrinsics.stringPlus(fileList, "_VideoCutter.mp4"));
  final File out = new File(destinationUrl);

  out.getParentFile().mkdirs();
  if (out.exists() && out.getAbsolutePath().contains(fileList)) {
  // Drops the last four characters, the ".mp4" extension.
  String cutFileTemp = out.getAbsolutePath().substring(0,out.getAbsolutePath().length()-4);
  Random r = new Random();
  int Low = 1;
  int High = 80;
  // nextInt(80) gives 0..79, so Result is 1..80.
  int Result = r.nextInt(High) + Low;

  File out2 = new File(cutFileTemp+Result+".mp4");
  while (out2.exists()) {
  Result++;
  out2 = new File(cutFileTemp+Result+".mp4");
  }
  cutVideo(file, out2, startTimeMs, endTimeMs, listener,context);
  }
  else {
  cutVideo(file, out, startTimeMs, endTimeMs, listener,context);
  }

  }

  /**
   * For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05". Hours are not wrapped.
   */
  public static String formatTime(int milliSeconds){
  /* Convert the milliseconds to "[hours:]minutes:seconds" format */
  int seconds = (milliSeconds / 1000) % 60;
  int minutes = ((milliSeconds / 1000) / 60) % 60;
  int hours = (milliSeconds / 1000) / 3600;

  Formatter tvDuration;

  Formatter f = new Formatter();
  if (hours > 0) {
  tvDuration = f.format("%d:%02d:%02d", hours, minutes, seconds);
  } else {
  tvDuration = f.format("%02d:%02d", minutes, seconds);
  }
  return tvDuration.toString();
  }

}
