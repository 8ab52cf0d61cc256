package app.sequence;

import kotlin.jvm.functions.Function1;

/**
 * The filter-not-null predicate: true for a null item, which a FilteredSequence with sendWhen
 * false then drops.
 */
public final class FilterPredicate implements Function1<Object, Boolean> {
  public static final FilterPredicate INSTANCE = new FilterPredicate();

  @Override
  public final Boolean invoke(final Object item) {
    return item == null;
  }
}
