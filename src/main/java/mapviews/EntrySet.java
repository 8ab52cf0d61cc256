/*
 * Exposes the entries of a MapBuilder as a Set held directly over that map, so changes made
 * through either one show in the other. Size, membership, iteration, single removal and clear go
 * straight to the backing map. Adding throws UnsupportedOperationException. Each removing method
 * calls backing.b() before changing anything. Single-entry removal finds the key's slot with f and
 * checks the value stored at that slot in the value array b.
 */
package mapviews;

import collectionbase.AbstractSetBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

// Read-only-sized view over the entries of a MapBuilder; adding is not supported.
public final class EntrySet<K, V> extends AbstractSetBase<Map.Entry<K, V>> {
    /**
     * Shared, not copied: the view holds no entries of its own.
     */
    public final MapBuilder<K, V> backing;

    public EntrySet(MapBuilder<K, V> mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean add(Map.Entry<K, V> entry) {
        Intrinsics.checkNotNullParameter(entry, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        // Size comes directly from the backing's A field, so it tracks every insertion and removal
        // made on the map.
        return this.backing.A;
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return containsEntry(obj);
    }

    public final boolean containsEntry(Object obj) {
        // Objects that are not entries return false rather than throwing, as Set.contains permits.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<K, V> entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        // Membership is decided by backing.d, which receives the whole entry.
        return this.backing.d(entry);
    }

    @Override
    public final boolean containsAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return this.backing.c(collection);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        MapBuilder<K, V> mapBuilder = this.backing;
        return new MapBuilder.b_2<>(mapBuilder);
    }

    // Removes the entry only when both its key and its value match.
    public final boolean removeEntry(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<K, V> entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        MapBuilder<K, V> mapBuilder = this.backing;
        mapBuilder.getClass();
        mapBuilder.b();
        // f is the key's slot in the backing arrays, negative when the key is absent. For example,
        // with "a" mapped to 1, the entry ("a", 2) finds the slot but fails the value check, and
        // the map is left unchanged.
        int f = mapBuilder.f(entry.getKey());
        if (f < 0) {
            return false;
        }
        V[] vArr = mapBuilder.b;
        Intrinsics.checkNotNull(vArr);
        if (!Intrinsics.areEqual(vArr[f], entry.getValue())) {
            return false;
        }
        // The matched slot is removed by its index through i.
        mapBuilder.i(f);
        return true;
    }

    @Override
    public final boolean remove(Object obj) {
        return removeEntry(obj);
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.b();
        // b() is called once before the inherited bulk removal runs.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.b();
        return super.retainAll(collection);
    }
}
