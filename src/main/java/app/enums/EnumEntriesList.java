/*
 * Read-only list over an enum's constants. The array is fetched from a provider on first use and
 * cached. Membership and index lookups use the element's ordinal: an element counts only if the
 * cached array holds that very instance at that ordinal. A constant of another enum type with an
 * in-range ordinal therefore still fails the identity check. On serialization the list is replaced
 * by a proxy holding the entries.
 */
package app.enums;

import kotlin.collections.AbstractList;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import kotlin.enums.EnumEntriesSerializationProxy;


public final class EnumEntriesList<T extends Enum<T>> extends AbstractList implements Serializable {

    public final Function0<T[]> entriesProvider;
    /**
     * Declared volatile so the loaded array is visible to other threads. Two threads that both
     * find it null each call the provider, and the later write stays.
     */
    public volatile T[] cachedEntries;

    public EnumEntriesList(EnumValuesProvider provider) {
        this.entriesProvider = (Function0<T[]>) (Function0) provider;
    }

    private final Object writeReplace() {
        return new EnumEntriesSerializationProxy(entries());
    }

    @Override
    public boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        int ordinal = element.ordinal();
        T[] values = entries();
        Enum found = null;
        // With three entries, an ordinal of 5 leaves found null, so the result is false.
        if (ordinal >= 0 && ordinal <= values.length - 1) {
            found = values[ordinal];
        }
        return found == element;
    }

    @Override
    public T get(int i) {
        T[] entries = entries();
        int length = entries.length;
        if (i < 0 || i >= length) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + length);
        }
        return entries[i];
    }

    /** Returns the cached entries, loading them from the provider on first use. */
    public T[] entries() {
        T[] values = this.cachedEntries;
        if (values != null) {
            return values;
        }
        T[] loaded = (T[]) ((Enum[]) this.entriesProvider.invoke());
        this.cachedEntries = loaded;
        return loaded;
    }

    @Override
    public int getSize() {
        return entries().length;
    }

    @Override
    public int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        int ordinal = element.ordinal();
        T[] values = entries();
        // Uses the same identity test as contains. For a three-constant enum, its constant with
        // ordinal 1 returns 1; any other object returns -1.
        return (ordinal < 0 || ordinal > values.length + -1 ? null : values[ordinal]) == element ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        // Each constant appears once in the array, so the first index is also the last.
        return indexOf(element);
    }
}
