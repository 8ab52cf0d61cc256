/*
 * Lazily walks the source sequence's iterator and hands out only items whose predicate result
 * equals the sequence's sendWhen flag. The state field has three values: -1 means no look-ahead
 * done yet, 1 means an item is buffered in nextItem, and 0 means the source is used up. Both
 * hasNext and next share a single look-ahead through advance.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredIterator implements Iterator {
  public int state;

  public final Iterator iterator;

  public Object nextItem;

  public final FilteredSequence sequence;

  public FilteredIterator(final FilteredSequence sequence) {
    this.sequence = sequence;
    this.iterator = sequence.source.iterator();
    this.state = -1;
  }

  public final void advance() {
    while (iterator.hasNext()) {
      Object item = iterator.next();
      if ((Boolean) (sequence.predicate.invoke(item)) == sequence.sendWhen) {
        nextItem = item;
        state = 1;
        return;
      }
    }
    state = 0;
  }

  @Override
  public final boolean hasNext() {
    if (state == -1)
      advance();
    return state == 1;
  }

  @Override
  public final Object next() {
    if (state == -1)
      advance();
    if (state == 0)
      throw new NoSuchElementException();
    Object result = nextItem;
    // Clearing the buffer and resetting state to -1 makes the next call to hasNext or next look
    // ahead again.
    nextItem = null;
    state = -1;
    return result;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
