/*
 * Adapts a Kotlin two-argument function to a Comparator: each compare calls the function and
 * converts the returned Number to an int, and a result that is not a Number throws
 * ClassCastException.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
