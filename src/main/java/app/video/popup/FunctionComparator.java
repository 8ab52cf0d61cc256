/*
 * Adapts a Kotlin Function2 to java.util.Comparator. compare passes both arguments to the function
 * and turns its Number result into an int, so the sign of the function's result sets the order.
 */
package app.video.popup;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a two-argument comparison function as a {@link Comparator}.
 */
public final class FunctionComparator implements Comparator {

    public final Function2 comparison;

    public FunctionComparator(CompareFunction comparisonFunction) {
        this.comparison = comparisonFunction;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        Function2 comparisonFunction = this.comparison;
        Intrinsics.checkNotNullParameter(comparisonFunction, "$tmp0");
        // A result that is not a Number throws ClassCastException. A fractional result is cut
        // toward zero by intValue, so 0.5 counts as equal.
        return ((Number) comparisonFunction.invoke(p0, p1)).intValue();
    }
}
