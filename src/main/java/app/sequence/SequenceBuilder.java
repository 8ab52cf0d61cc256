/*
 * Abstract producer contract: emit yields one value and emitAll yields a whole iterator, each
 * taking a continuation as a suspending call.
 */
package app.sequence;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.Iterator;

public abstract class SequenceBuilder<T> {
  public abstract void emit(Object value, Continuation continuation);

  public abstract Object emitAll(Iterator<? extends T> iterator, Continuation<? super Unit> continuation);
}
