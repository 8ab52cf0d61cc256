/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica:mobile-ffmpeg 4.4, not served here):
 * told the execution id and the return code when an asynchronous FFmpeg run ends.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
