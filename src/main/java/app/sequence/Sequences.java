/*
 * Static helpers: mapAndFilter chains a MappedSequence into a FilteredSequence using the shared
 * FilterPredicate, and toList drains a sequence into a list.
 */
package app.sequence;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class Sequences {
  public static final FilteredSequence mapAndFilter(final Sequence sequence, final Function1 transform) {
    Intrinsics.checkNotNullParameter(transform, "transform");
    MappedSequence mapped = new MappedSequence<>(sequence, transform);
    FilterPredicate predicate = FilterPredicate.INSTANCE;
    Intrinsics.checkNotNullParameter(predicate, "predicate");
    // Because FilteredSequence sets sendWhen to false, a mapped value is kept when FilterPredicate
    // returns false for it.
    return new FilteredSequence<>(mapped, predicate);
  }

  public static final <T> List<T> toList(final Sequence<? extends T> sequence) {
    ArrayList list = new ArrayList();
    // Pulls every item through the whole chain, so for a mapAndFilter result the transform and the
    // predicate run once per source item at this point.
    for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
      Object item = iterator.next();
      list.add(item);
    }
    return CollectionsKt.optimizeReadOnlyList(list);
  }
}
