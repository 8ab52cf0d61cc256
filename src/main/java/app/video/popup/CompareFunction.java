package app.video.popup;

import com.cyrara.audiovideoplayer.Model.VideoModel;

import kotlin.jvm.functions.Function2;

/**
 * The comparison FunctionComparator wraps (Kotlin's form of a comparison lambda): videos by name,
 * ignoring case.
 */
public final class CompareFunction implements Function2<VideoModel, VideoModel, Integer> {
    @Override
    public final Integer invoke(VideoModel first, VideoModel second) {
        return first.getVideoName().compareToIgnoreCase(second.getVideoName());
    }
}
