package com.cyrara.audiovideoplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;
import com.cyrara.audiovideoplayer.R;

import org.junit.rules.TemporaryFolder;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import devicehost.MediaStoreProvider;
import io.github.dkbai.tinyhttpd.nanohttpd.core.protocols.http.NanoHTTPD;

/**
 * The host's part, as Android would do it on a device: the media store over a folder of media
 * files, media info for MediaPlayer, the user's answer to the permission request, and an activity
 * stack that starts what the app starts (activities and services) and finishes what it finishes.
 */
public final class AppHost {

    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** An activity started for a result: its caller and the intent it was started with. */
    static final Map<Activity, Object[]> resultTo = new HashMap<>();
    /** Intents the app hands to other apps (a share chooser, a browser): kept, not started. */
    public static final List<Intent> outside = new ArrayList<>();

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's media store lists folder's audio and video; MediaPlayer gets each file's duration. */
    public static void useMedia(File folder) {
        MediaStoreProvider.folder = folder;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
    }

    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String path;
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            path = (String) f.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (path.startsWith("content:")) {
            try (Cursor c = app().getContentResolver().query(Uri.parse(path), new String[]{"_data"}, null, null, null)) {
                path = c != null && c.moveToFirst() ? c.getString(0) : path;
            }
        } else if (path.startsWith("file:")) {
            path = Uri.parse(path).getPath();
        }
        return new ShadowMediaPlayer.MediaInfo(MediaStoreProvider.durationMs(new File(path)), 0);
    }

    /**
     * The device's decoders for the videos' tracks (H.264 video, AAC audio): Robolectric's codecs,
     * which pass the data through, so a player's own code runs and its playback advances.
     */
    public static void useCodecs() {
        for (String mime : new String[]{"video/avc", "audio/mp4a-latm"}) {
            android.media.MediaFormat format = new android.media.MediaFormat();
            format.setString(android.media.MediaFormat.KEY_MIME, mime);
            org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps =
                    org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format).setIsEncoder(false);
            if (mime.startsWith("video/")) {
                caps.setColorFormats(new int[]{android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            }
            // a codec created by its name finds its buffers under that name
            String name = "host.decoder." + mime;
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                    .setName(name).setIsEncoder(false).setCapabilities(caps.build()).build());
            org.robolectric.shadows.ShadowMediaCodec.addDecoder(name,
                    new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        }
    }

    /** MediaMetadataRetriever reads the file's duration, as the device's would. */
    public static void retrieverReads(File file) {
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(MediaStoreProvider.durationMs(file)));
    }

    /** The device has prepared the video a VideoView was given: its player reports prepared. */
    public static void prepare(android.widget.VideoView view) throws java.io.IOException {
        org.robolectric.shadows.ShadowVideoView shadow = shadowOf(view);
        String path = shadow.getVideoPath() != null ? shadow.getVideoPath() : shadow.getVideoURIString();
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadow.setDuration(player.getDuration());
        shadow.getOnPreparedListener().onPrepared(player);
    }

    /** A new folder of media files that the media store lists, the media permissions allowed. */
    public static File mediaFolder(TemporaryFolder tmp) throws IOException {
        File folder = tmp.newFolder("media");
        useMedia(folder);
        allowPermissions();
        return folder;
    }

    /** The user allows the media permissions the app asks for. */
    public static void allowPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The user allows the media store request (delete or write) the activity has just put up: the
     * store carries it out and the activity gets RESULT_OK.
     */
    public static Activity allowMediaRequest(Activity activity) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        PendingIntent pending = ((org.robolectric.fakes.RoboIntentSender) request.intentSender).getPendingIntent();
        MediaStoreProvider.carryOut(shadowOf(pending).getSavedIntent());
        ((androidx.activity.ComponentActivity) activity).getActivityResultRegistry()
                .dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        return settle();
    }

    /**
     * A new process of the app, as each test is: no activities, services or handed-out intents yet,
     * and the libraries' static state starts empty (the FileProvider's roots, which follow this
     * test's external storage; the MediaRouter, whose system routes Robolectric resets).
     */
    static void newProcess() {
        stack.clear();
        services.clear();
        resultTo.clear();
        outside.clear();
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field router = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
            router.setAccessible(true);
            router.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device starts each test's app in a new process; Robolectric runs all the tests in one JVM and
     * class loader, so the app's static fields would keep what the last test left (its songs, its
     * activities and players, its tap times). Before each test's application is created, Robolectric
     * calls this (listed in META-INF/services): every static field of the app's own classes
     * (target/classes less the AARs' classes) gets what its class's static initializer gives, run
     * again in a throwaway copy of the class; final lists and maps get the fresh contents. The old
     * process's web server goes with it, which frees its port. The host starts anew too (newProcess).
     */
    public static final class NewProcess implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        static List<Class<?>> stateful;
        static int copies;

        @Override
        public void onSetupApplicationState() {
            try {
                newProcess();
                if (stateful == null) {
                    stateful = statefulClasses();
                    return; // this class loader's first test: its classes are new
                }
                for (Class<?> c : stateful) {
                    reinitialize(c);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The app's classes with static fields that can change: not final, or final lists and maps. */
        static List<Class<?>> statefulClasses() throws Exception {
            ClassLoader loader = NewProcess.class.getClassLoader();
            String probe = SplashActivity.class.getName().replace('.', '/') + ".class";
            Path root = Paths.get(new URI(loader.getResource(probe).toString().replace(probe, "")));
            Set<String> libraries = new HashSet<>();
            for (Path jar : walk(root.resolveSibling("aar"))) {
                if (jar.toString().endsWith(".jar")) {
                    try (JarFile file = new JarFile(jar.toFile())) {
                        file.stream().forEach(entry -> libraries.add(entry.getName()));
                    }
                }
            }
            List<Class<?>> out = new ArrayList<>();
            for (Path file : walk(root)) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                if (name.endsWith(".class") && !libraries.contains(name)) {
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (Arrays.stream(c.getDeclaredFields()).anyMatch(f -> Modifier.isStatic(f.getModifiers())
                            && (!Modifier.isFinal(f.getModifiers()) || Collection.class.isAssignableFrom(f.getType())
                            || Map.class.isAssignableFrom(f.getType())))) {
                        out.add(c);
                    }
                }
            }
            return out;
        }

        static List<Path> walk(Path dir) throws IOException {
            try (Stream<Path> files = Files.walk(dir)) {
                return files.collect(Collectors.toList());
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static void reinitialize(Class<?> c) throws Exception {
            // the copy: the class under a new name beside it, its own fields and methods renamed with it
            String name = c.getName().replace('.', '/');
            ClassWriter copy = new ClassWriter(0);
            try (InputStream in = c.getClassLoader().getResourceAsStream(name + ".class")) {
                new ClassReader(in).accept(new ClassRemapper(copy, new SimpleRemapper(name, name + "$Fresh" + ++copies)), 0);
            }
            Class<?> fresh = MethodHandles.privateLookupIn(c, MethodHandles.lookup()).defineClass(copy.toByteArray());
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Field from = fresh.getDeclaredField(f.getName());
                from.setAccessible(true);
                f.setAccessible(true);
                Object value = from.get(null);
                Object old = f.get(null);
                if (old instanceof NanoHTTPD && old != value) {
                    ((NanoHTTPD) old).stop();
                }
                if (!Modifier.isFinal(f.getModifiers())) {
                    // the copy itself and its lambdas stay with the copy
                    if (value == null || value.getClass() != fresh && !value.getClass().isHidden()) {
                        f.set(null, value);
                    }
                } else if (old instanceof Collection && !old.equals(value)) {
                    ((Collection) old).clear();
                    ((Collection) old).addAll((Collection) value);
                } else if (old instanceof Map && !old.equals(value)) {
                    ((Map) old).clear();
                    ((Map) old).putAll((Map) value);
                }
            }
        }
    }

    /** Starts a screen of the app with the intent the app's own screen before it gives it, and settles. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity start(Intent intent) {
        stack.add(Robolectric.buildActivity((Class) classOf(intent), intent).setup());
        return settle();
    }

    /** Launches the app from the launcher (the application is already created) and settles. */
    public static Activity launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app(), SplashActivity.class)));
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper until nothing is due, starting each activity and service the app starts
     * and destroying each activity that finished; returns the activity on top.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app().getPackageName()))) {
                outside.add(next);
                continue;
            }
            if (next != null) {
                Activity below = top();
                if (below != null && !below.isFinishing()) {
                    stack.get(stack.size() - 1).pause();
                }
                ShadowActivity.IntentForResult forResult = below == null ? null : shadowOf(below).getNextStartedActivityForResult();
                stack.add(Robolectric.buildActivity((Class) classOf(next), next).setup());
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    resultTo.put(top(), new Object[]{below, next});
                }
                if (below != null && !below.isFinishing() && stack.contains(controllerOf(below))) {
                    controllerOf(below).stop();
                }
                continue;
            }
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null) {
                String name = service.getComponent().getClassName();
                ServiceController controller = services.get(name);
                if (controller == null) {
                    controller = Robolectric.buildService((Class) classOf(service), service).create();
                    services.put(name, controller);
                }
                controller.withIntent(service).startCommand(0, 1);
                continue;
            }
            Intent stopped = shadowOf(app()).getNextStoppedService();
            if (stopped != null) {
                ServiceController controller = services.remove(stopped.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
                continue;
            }
            boolean finished = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    boolean wasTop = c.get() == top();
                    c.pause();
                    deliverResult(c.get());
                    c.stop().destroy();
                    stack.remove(c);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    finished = true;
                }
            }
            if (!finished) {
                break;
            }
        }
        return top();
    }

    /** A finished activity that was started for a result hands its result to its caller. */
    static void deliverResult(Activity finished) {
        Object[] caller = resultTo.remove(finished);
        if (caller != null && !((Activity) caller[0]).isDestroyed()) {
            shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
    }

    static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the main looper, in steps, settling after each. */
    public static Activity run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            catchUp();
            settle();
        }
        return top();
    }

    /**
     * The device's clock has moved on: its other looper threads (a player's playback thread) run what
     * has come due before the main thread goes on, as they would have in that time (at most 2 s).
     */
    static void catchUp() {
        long end = System.currentTimeMillis() + 2000;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            while (looper != Looper.getMainLooper() && looper.getThread().isAlive() && !shadowOf(looper).isIdle()
                    && System.currentTimeMillis() < end) {
                LockSupport.parkNanos(100_000);
            }
        }
    }

    /** Settles until the condition holds (work on background threads included), at most 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets main-looper time pass, 100 ms a step, until the condition holds (background work
     * included); fails showing the screen after 20 s of it.
     */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
            sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached; screen:\n" + screen());
        }
        return true;
    }

    /** Real time passing (SystemClock.sleep only moves the device's clock). */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static Activity tap(View view) {
        view.performClick();
        return settle();
    }

    /** A tap whose action goes through the interstitial step, which takes one request per 700 ms. */
    public static Activity tapThroughAd(View view) {
        sleep(750);
        return tap(view);
    }

    /** From the launcher past the splash and the start screen: the home screen, its library loaded. */
    public static MusicActivity home() {
        launch();
        until(() -> top() instanceof StartActivity);
        tapThroughAd(top().findViewById(R.id.llStart));
        until(() -> top() instanceof MusicActivity && top().findViewById(R.id.llLoader).getVisibility() == View.GONE);
        run(Duration.ofMillis(600));
        return (MusicActivity) top();
    }

    /** The home screen's video card: the video list, its videos loaded. */
    public static VideoListActivity videoList() {
        tapThroughAd(home().findViewById(R.id.cvVideoPlayer));
        until(() -> top() instanceof VideoListActivity && ((VideoListActivity) top()).dataLoaded
                && AllVideoFragment.videoAdapter != null && VideoFolderFragment.adapter != null);
        run(Duration.ofMillis(600));
        return (VideoListActivity) top();
    }

    /** The texts a list shows in its rows' views with this id, top to bottom. */
    public static List<String> shown(RecyclerView list, int textId) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            out.add(text.getText().toString());
        }
        return out;
    }

    public static View row(RecyclerView list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + shown(list, textId));
    }

    /** Lays out the view's window on a tall screen, so a list has all its rows. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The popup of a row: its menu button, then the popup that opens. */
    public static View popup(View row) {
        tap(row.findViewById(R.id.ivMenu));
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Ends the activities the way the device ends the app. */
    public static void finish() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        stack.clear();
    }

    /** The phone is on a Wi-Fi network, or on none. */
    public static void network(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        if (wifi) {
            shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        }
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** A folder of the app's own on the device's storage (its 8D songs, its cuts). */
    public static File appFolder(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/Android/media/" + app().getPackageName()
                + "/" + app().getString(R.string.app_name) + "/" + name);
    }

    /** Runs Debian's ffmpeg, which must succeed. */
    public static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        command.addAll(List.of(args));
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new AssertionError("ffmpeg failed: " + command);
        }
    }

    /** A 440 Hz tone of this length, with further output options (metadata...). */
    public static File tone(File file, double seconds, String... options) throws Exception {
        return media(file, "sine=frequency=440:duration=" + seconds, options);
    }

    /** A video of this length, 160x120 at 10 frames a second, no sound track. */
    public static File video(File file, int seconds, String... options) throws Exception {
        return media(file, "testsrc=duration=" + seconds + ":size=160x120:rate=10,format=yuv420p", options);
    }

    static File media(File file, String source, String... options) throws Exception {
        file.getParentFile().mkdirs();
        List<String> args = new ArrayList<>(List.of("-f", "lavfi", "-i", source));
        args.addAll(List.of(options));
        args.add(file.getPath());
        ffmpeg(args.toArray(new String[0]));
        return file;
    }

    /** Back pressed on the top activity. */
    public static Activity back() {
        top().onBackPressed();
        return settle();
    }

    /** The screen as a user sees it: the activity, a dialog over it, and the texts and buttons shown. */
    public static String screen() {
        StringBuilder out = new StringBuilder("Screen: " + top().getClass().getName() + "\n");
        describe(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    static void describe(View view, StringBuilder out) {
        describe(view, out, false);
    }

    /** A text inside a clickable view (a row or a card) is that view's label. */
    static void describe(View view, StringBuilder out, boolean inClickable) {
        if (!view.isShown()) {
            return;
        }
        boolean clickable = inClickable || view.isClickable();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(view instanceof Button || clickable ? "  [button] " : "  ").append(text).append('\n');
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            out.append("  [button] ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, clickable);
            }
        }
    }
}
