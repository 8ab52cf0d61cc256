package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import java.util.Comparator;

import functions.Comparison;

/**
 * Orders objects by the wrapped function. Its result must be a Number, or compare throws.
 */
public final class FunctionComparator implements Comparator {
    public final Comparison function;

    public FunctionComparator(ComparisonFunction function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
