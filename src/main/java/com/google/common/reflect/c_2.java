/*
 * Orders keys by the values they map to in the given map, comparing those values with the supplied
 * comparator; a key that is absent or mapped to null makes compare throw NullPointerException.
 */
package com.google.common.reflect;

import com.google.common.collect.a3_2;
import com.google.common.collect.p2_2;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class c_2 extends p2_2<Object> {
    public final Map b;
    public final Comparator a;

    public c_2(a3_2 valueComparator, HashMap hashMap) {
        this.a = valueComparator;
        this.b = hashMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Map map = this.b;
        Object obj3 = map.get(obj);
        Objects.requireNonNull(obj3);
        Object obj4 = map.get(obj2);
        Objects.requireNonNull(obj4);
        return this.a.compare(obj3, obj4);
    }
}
