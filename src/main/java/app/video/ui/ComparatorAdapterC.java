package app.video.ui;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment.DurationComparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class to convert Kotlin lambda to Java Comparator
 */
public final class ComparatorAdapterC implements Comparator {
    public final Function2 comparison;

    /**
     * Constructor for ComparatorAdapterC
     * @param comparison The comparison function to use
     */
    public ComparatorAdapterC(DurationComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The duration comparison must return a Number; its intValue is the ordering result, and a
        // null return throws.
        return ((Number) comparison.invoke(a, b)).intValue();
    }
}
