package app.video.ui;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment.NameAscComparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class to convert Kotlin lambda to Java Comparator
 */
public final class ComparatorAdapterA implements Comparator {
    public final Function2 comparison;

    /**
     * Constructor for ComparatorAdapterA
     * @param comparison The comparison function to use
     */
    public ComparatorAdapterA(NameAscComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The comparison must return a Number, whose int value becomes the compare result; a null
        // or non-Number return throws here.
        return ((Number) comparison.invoke(a, b)).intValue();
    }
}
