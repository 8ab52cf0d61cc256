/*
 * Presents a MapBuilder's keys as a Set held directly over that map. Size reads backing.A,
 * contains goes to containsKey and iteration uses MapBuilder.e_2. remove deletes the key's slot,
 * so each change lands in the map itself, and adding throws UnsupportedOperationException. Every
 * removing method calls backing.b() first.
 */
package mapviews;

import collectionbase.AbstractSetBase;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

// View over the keys of a MapBuilder; adding is not supported.
public final class KeySet<E> extends AbstractSetBase<E> {
    public final MapBuilder<E, ?> backing;

    public KeySet(MapBuilder<E, ?> mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        return this.backing.A;
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        MapBuilder<E, ?> mapBuilder = this.backing;
        return new MapBuilder.e_2<>(mapBuilder);
    }

    @Override
    public final boolean remove(Object obj) {
        MapBuilder<E, ?> mapBuilder = this.backing;
        mapBuilder.b();
        // The unchecked cast only satisfies the generic signature, since generics are erased at
        // runtime. An object of any type is simply looked up, and gives a negative index when
        // absent.
        int f = mapBuilder.f((E) obj);
        if (f < 0) {
            f = -1;
        } else {
            mapBuilder.i(f);
        }
        // True only when a slot was found and removed; a missing key leaves f at -1.
        return f >= 0;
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
