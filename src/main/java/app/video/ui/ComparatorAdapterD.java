/*
 * Lets Java sorting use a DateModifiedComparator by holding it as a Function2. compare calls it on
 * both items and narrows the Number it returns with intValue.
 */
package app.video.ui;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment.DateModifiedComparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class to convert Kotlin lambda to Java Comparator
 */
public final class ComparatorAdapterD implements Comparator {
    public final Function2 comparison;

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) comparison.invoke(first, second)).intValue();}
        public ComparatorAdapterD(DateModifiedComparator comparison) {this.comparison = comparison;}
}
