/*
 * Stand-in for the device's media store (the "media" content provider), for running the app under
 * Robolectric: it lists the audio and video files of a folder (the start command's input) and of the
 * device's external storage (where the app writes its own results), with the columns the app reads
 * taken from the files themselves by Debian's ffprobe. Each query scans the folders again, so files
 * written, renamed or deleted by the app show at once. The host registers it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package devicehost;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    /** The folder of media files the device holds besides its external storage. */
    public static File folder;

    static final String[] AUDIO = {"mp3", "wav", "m4a", "aac", "ogg", "flac", "amr", "opus"};
    static final String[] VIDEO = {"mp4", "mkv", "3gp", "webm", "avi", "mov"};
    static final String COLUMNS = "_id INTEGER, _data TEXT, _display_name TEXT, title TEXT, "
            + "duration INTEGER, album TEXT, artist TEXT, album_id INTEGER, artist_id INTEGER, "
            + "date_added INTEGER, date_modified INTEGER, _size INTEGER, mime_type TEXT, "
            + "bucket_display_name TEXT, bucket_id INTEGER, width INTEGER, height INTEGER, "
            + "resolution TEXT, is_music INTEGER, year INTEGER";

    /** Ids stay the same for a path (and an album, artist or folder name) for the whole run. */
    static final Map<String, Long> ids = new HashMap<>();
    static final Map<String, Long> groupIds = new HashMap<>();
    static final Map<String, JSONObject> probes = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    static boolean isVideo(Uri uri) {
        return uri.getPath() != null && uri.getPath().contains("/video/");
    }

    static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    static boolean ofKind(File file, boolean video) {
        String ext = extension(file);
        for (String e : video ? VIDEO : AUDIO) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    static void collect(File dir, boolean video, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, video, out);
            } else if (ofKind(f, video) && !out.contains(f.getAbsoluteFile())) {
                out.add(f.getAbsoluteFile());
            }
        }
    }

    static synchronized long idOf(Map<String, Long> map, String key) {
        Long id = map.get(key);
        if (id == null) {
            id = (long) map.size() + 1;
            map.put(key, id);
        }
        return id;
    }

    /** ffprobe's view of the file (format and streams), read again only when the file changes. */
    static synchronized JSONObject probe(File file) {
        String key = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified();
        JSONObject info = probes.get(key);
        if (info == null) {
            try {
                Process p = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json",
                        "-show_format", "-show_streams", file.getAbsolutePath()).start();
                InputStream in = p.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                p.waitFor();
                info = new JSONObject(bytes.toString("UTF-8"));
            } catch (Exception e) {
                info = new JSONObject();
            }
            probes.put(key, info);
        }
        return info;
    }

    /** Duration in milliseconds, 0 when ffprobe can't read the file. */
    public static int durationMs(File file) {
        JSONObject format = probe(file).optJSONObject("format");
        return format == null ? 0 : (int) Math.round(format.optDouble("duration", 0) * 1000);
    }

    static ContentValues row(File file, boolean video) {
        JSONObject info = probe(file);
        JSONObject format = info.optJSONObject("format");
        JSONObject tags = format == null ? null : format.optJSONObject("tags");
        String title = tags == null ? "" : tags.optString("title", "");
        String album = tags == null ? "" : tags.optString("album", "");
        String artist = tags == null ? "" : tags.optString("artist", "");
        String name = file.getName();
        File parent = file.getParentFile();
        ContentValues v = new ContentValues();
        v.put("_id", idOf(ids, file.getAbsolutePath()));
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", title.isEmpty() ? name.substring(0, name.length() - extension(file).length() - 1) : title);
        v.put("duration", durationMs(file));
        v.put("album", album.isEmpty() ? parent.getName() : album);
        v.put("artist", artist.isEmpty() ? "<unknown>" : artist);
        v.put("album_id", idOf(groupIds, "album:" + v.getAsString("album")));
        v.put("artist_id", idOf(groupIds, "artist:" + v.getAsString("artist")));
        v.put("date_added", file.lastModified() / 1000);
        v.put("date_modified", file.lastModified() / 1000);
        v.put("_size", file.length());
        v.put("mime_type", (video ? "video/" : "audio/") + (extension(file).equals("mp3") ? "mpeg" : extension(file)));
        v.put("bucket_display_name", parent.getName());
        v.put("bucket_id", idOf(groupIds, "bucket:" + parent.getAbsolutePath()));
        v.put("is_music", video ? 0 : 1);
        JSONArray streams = info.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            if ("video".equals(stream.optString("codec_type"))) {
                v.put("width", stream.optInt("width"));
                v.put("height", stream.optInt("height"));
                v.put("resolution", stream.optInt("width") + "x" + stream.optInt("height"));
                break;
            }
        }
        return v;
    }

    /** The files of one kind in the folder and on external storage. */
    static List<File> files(boolean video) {
        List<File> out = new ArrayList<>();
        collect(folder, video, out);
        collect(Environment.getExternalStorageDirectory(), video, out);
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean video = isVideo(uri);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (" + COLUMNS + ")");
        for (File f : files(video)) {
            db.insert("media", null, row(f, video));
        }
        String where = selection;
        String[] args = selectionArgs;
        if (uri.getPathSegments().size() > 3) {
            long id = ContentUris.parseId(uri);
            where = selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
            List<String> withId = new ArrayList<>();
            if (selectionArgs != null) {
                withId.addAll(Arrays.asList(selectionArgs));
            }
            withId.add(String.valueOf(id));
            args = withId.toArray(new String[0]);
        }
        return db.query("media", projection, where, args, null, null, sortOrder);
    }

    static File fileOf(Uri uri) {
        long id = ContentUris.parseId(uri);
        for (Map.Entry<String, Long> e : ids.entrySet()) {
            if (e.getValue() == id) {
                return new File(e.getKey());
            }
        }
        return null;
    }

    /** Deleting a row deletes its file, as on a device. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        while (c.moveToNext()) {
            if (new File(c.getString(0)).delete()) {
                count++;
            }
        }
        c.close();
        return count;
    }

    /** The file is already on disk: the new row is the scan's row for its path. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return ContentUris.withAppendedId(uri.getPathSegments().size() > 3
                ? uri.buildUpon().path(uri.getPath().substring(0, uri.getPath().lastIndexOf('/'))).build()
                : uri, idOf(ids, new File(path).getAbsolutePath()));
    }

    /** A new _data or _display_name renames the file; other columns come from the file itself. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        File file = uri.getPathSegments().size() > 3 ? fileOf(uri) : null;
        if (file == null || !file.exists()) {
            return 0;
        }
        File target = values.containsKey("_data") ? new File(values.getAsString("_data"))
                : values.containsKey("_display_name") ? new File(file.getParentFile(), values.getAsString("_display_name"))
                : file;
        if (!target.equals(file)) {
            if (!file.renameTo(target)) {
                return 0;
            }
            ids.put(target.getAbsolutePath(), ContentUris.parseId(uri));
        }
        return 1;
    }

    /**
     * MediaStore.createDeleteRequest / createWriteRequest ask here: the answer is the system's
     * confirmation screen, a PendingIntent holding the request, which the host's user allows
     * (carryOut) or not.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method) && !"create_write_request".equals(method)) {
            return super.call(method, arg, extras);
        }
        ClipData clip = extras.getParcelable("clip_data");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        Intent request = new Intent(method).putParcelableArrayListExtra("uris", uris);
        Bundle out = new Bundle();
        out.putParcelable("result", PendingIntent.getActivity(getContext(), 0, request,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return out;
    }

    /** The user allowed the request: a delete request deletes its files (a write request needs nothing). */
    public static void carryOut(Intent request) {
        if ("create_delete_request".equals(request.getAction())) {
            for (Uri uri : request.<Uri>getParcelableArrayListExtra("uris")) {
                File file = fileOf(uri);
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return isVideo(uri) ? "video/*" : "audio/*";
    }
}
