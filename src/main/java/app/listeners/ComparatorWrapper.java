/*
 * Adapts a Kotlin two-argument function into a java.util.Comparator so it can be handed to Java
 * sorting calls.
 */
package app.listeners;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final Function2 comparison;

    public ComparatorWrapper(Function2 function) {
        this.comparison = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        SelectConvertingListActivity selectConvertingListActivity = SelectConvertingListActivity.currentInstance;
        Function2 $tmp0 = this.comparison;
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        // The function must return a Number, or the cast throws. Its int value is the comparison
        // result: negative, zero or positive.
        return ((Number) $tmp0.invoke(first, second)).intValue();
    }
}
