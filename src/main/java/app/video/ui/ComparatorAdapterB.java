/*
 * Lets Java sorting use a NameDescComparator by holding it as a Function2. compare calls it on
 * both arguments and narrows the returned Number to an int.
 */
package app.video.ui;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment.NameDescComparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class to convert Kotlin lambda to Java Comparator
 */
public final class ComparatorAdapterB implements Comparator {
    public final Function2 comparison;

    public ComparatorAdapterB(NameDescComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) comparison.invoke(a, b)).intValue();
    }
}
