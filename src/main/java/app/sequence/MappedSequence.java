/*
 * Lazily applies the transformer to each item of source. Each iterator() call opens a fresh source
 * iterator and transforms an item only when next() pulls it.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class MappedSequence<T, R> implements Sequence<R> {
  public final Sequence<T> source;

  public final Function1<T, R> transformer;

  public MappedSequence(final Sequence<? extends T> sequence, final Function1<? super T, ? extends R> transformer) {
    // Fails fast on a null transformer, but the source sequence itself is not checked.
    Intrinsics.checkNotNullParameter(transformer, "transformer");
    this.source = (Sequence<T>) sequence;
    this.transformer = (Function1<T, R>) transformer;
  }

  @Override
  public final Iterator<R> iterator() {
    return new Iterator<R>() {
      public final Iterator<T> iterator = source.iterator();

      @Override
      public final boolean hasNext() {
        return iterator.hasNext();
      }

      @Override
      public final R next() {
        // hasNext and next delegate straight to the source, so one source item yields exactly one
        // result, and any exception from the source's next() passes through unchanged.
        return transformer.invoke(iterator.next());
      }

      @Override
      public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
    };
  }
}
