/*
 * Pairs a mapped source with a predicate, and each iterator() call starts a fresh FilteredIterator
 * over that source.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class FilteredSequence<T> implements Sequence<T> {
  public final Sequence<T> source;

  public final boolean sendWhen;

  public final Function1<T, Boolean> predicate;

  public FilteredSequence(final MappedSequence sequence, final FilterPredicate predicate) {
    this.source = sequence;
    // With sendWhen false, only items for which the predicate returns false are kept.
    this.sendWhen = false;
    this.predicate = (Function1<T, Boolean>) predicate;
  }

  @Override
  public final Iterator<T> iterator() {
    return new FilteredIterator(this);
  }
}
