/*
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg 4.4, not served here): runs the
 * machine's own ffmpeg with the app's arguments in a background process, and reports its real return
 * code to the callback on the main thread, as mobile-ffmpeg does. cancel(id) stops that process
 * (ffmpeg then ends with 255, mobile-ffmpeg's RETURN_CODE_CANCEL).
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final AtomicLong nextId = new AtomicLong(3000);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = nextId.getAndIncrement();
        Handler main = new Handler(Looper.getMainLooper());
        Process process;
        try {
            process = ffmpeg(arguments).start();
        } catch (Exception e) {
            Log.e("mobile-ffmpeg", "could not start ffmpeg", e);
            main.post(() -> callback.apply(id, 1));
            return id;
        }
        running.put(id, process);
        Thread thread = new Thread(() -> {
            int rc;
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    Log.d("mobile-ffmpeg", line);
                }
                rc = process.waitFor();
            } catch (Exception e) {
                rc = 1;
            }
            running.remove(id);
            int returnCode = rc;
            main.post(() -> callback.apply(id, returnCode));
        }, "mobile-ffmpeg-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    /** Runs ffmpeg and waits for it; its return code (0 is success), as mobile-ffmpeg's execute. */
    public static int execute(String[] arguments) {
        try {
            return ffmpeg(arguments).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception e) {
            Log.e("mobile-ffmpeg", "could not run ffmpeg", e);
            return 1;
        }
    }

    /** The machine's ffmpeg with the app's arguments, its errors merged into its output, no input. */
    private static ProcessBuilder ffmpeg(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        return new ProcessBuilder(command).redirectErrorStream(true).redirectInput(new File("/dev/null"));
    }

    public static void cancel(long executionId) {
        Process process = running.get(executionId);
        if (process != null) {
            process.destroy();
        }
    }
}
