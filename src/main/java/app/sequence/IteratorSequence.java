/*
 * Presents one iterator as a sequence; iterator() returns that same instance on every call, so its
 * items can be consumed only once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence<Object> {
  public final Iterator iterator;

  public IteratorSequence(final Iterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public final Iterator<Object> iterator() {
    return iterator;
  }
}
