/*
 * Presents a MapBuilder's values as a Collection held directly over that map. Size comes from
 * backing.A, membership from containsValue, iteration from MapBuilder.f, and clear is forwarded to
 * the map. Adding throws UnsupportedOperationException. remove scans the backing slot arrays
 * itself. removeAll and retainAll call backing.b() and then hand off to AbstractCollection's bulk
 * logic, which works through this class's iterator.
 */
package mapviews;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

// View over the values of a MapBuilder; adding is not supported.
public final class ValuesCollection<V> extends AbstractCollection<V> implements Collection<V> {
    public final MapBuilder<?, V> backing;

    public ValuesCollection(MapBuilder<?, V> mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(V v) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection<? extends V> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.backing.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        return this.backing.containsValue(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override // java.lang.Iterable
    public final Iterator<V> iterator() {
        MapBuilder<?, V> mapBuilder = this.backing;
        return new MapBuilder.f<>(mapBuilder);
    }

    // Removes the last present slot whose value equals the given object.
    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        MapBuilder<?, V> mapBuilder = this.backing;
        mapBuilder.b();
        int i = -1;
        // y bounds the slots scanned; the loop walks from y-1 down to 0.
        int index = mapBuilder.y;
        while (true) {
            index--;
            if (index < 0) {
                break;
            }
            // Slots whose c entry is negative are skipped, and only the rest have their value
            // compared.
            if (mapBuilder.c[index] >= 0) {
                V[] vArr = mapBuilder.b;
                Intrinsics.checkNotNull(vArr);
                if (Intrinsics.areEqual(vArr[index], obj)) {
                    // Because the scan runs backward, the highest matching slot wins. For example,
                    // values x, y, x in slots 0 to 2 remove slot 2 and keep slot 0.
                    i = index;
                    break;
                }
            }
        }
        // No match, or no slots at all when y is 0, returns false without touching the map.
        if (i < 0) {
            return false;
        }
        mapBuilder.i(i);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.b();
        return super.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.b();
        return super.retainAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        // Size reads backing.A directly, the same field KeySet and EntrySet use.
        return this.backing.A;
    }
}
