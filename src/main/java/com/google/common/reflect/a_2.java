/*
 * Resolves reflective types by substituting type variables from a table of mappings and rebuilding
 * the structure around them. a(Type) picks the case by kind: variables go to the table,
 * parameterized types are rebuilt from their resolved owner, raw class and arguments, generic
 * arrays from their component, wildcards from both bound lists, and any other type comes back
 * unchanged; b(Type[]) applies this to each element. a_3 collects variable-to-argument mappings
 * while visiting types, and c_2 is the map key, matching variables by declaration and name.
 */
package com.google.common.reflect;

import com.bumptech.glide.manager.i_2;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.v2_2;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;

public final class a_2 {
    public final b_2 a;

    public static final class a_3 extends y9.c_2 {
        /**
         * Mappings gathered so far, keyed by c_2; the first mapping stored for a key is kept.
         */
        public final HashMap b = new HashMap();

        @Override
        public final void b(Class<?> cls) {
            // A class itself maps nothing; only its generic superclass and interfaces are passed
            // on to be visited.
            a(cls.getGenericSuperclass());
            a(cls.getGenericInterfaces());
        }

        @Override
        public final void d(ParameterizedType parameterizedType) {
            Class<?> cls = (Class) parameterizedType.getRawType();
            TypeVariable[] typeParameters = cls.getTypeParameters();
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            i_2.p(typeParameters.length == actualTypeArguments.length);
            // Pairs each type parameter with the argument at the same index; a key already in the
            // map is left alone.
            for (int i = 0; i < typeParameters.length; i++) {
                c_2 typeVariableKey = new c_2(typeParameters[i]);
                Type type = actualTypeArguments[i];
                HashMap hashMap = this.b;
                if (!hashMap.containsKey(typeVariableKey)) {
                    // Follows the argument through the map while it is a mapped variable; reaching
                    // null means no cycle, so the mapping is stored. For example, with T mapped to
                    // U, adding U to T walks T, then U, which matches the key, so the removal loop
                    // deletes T and nothing is stored for U.
                    Type type2 = type;
                    while (true) {
                        if (type2 == null) {
                            hashMap.put(typeVariableKey, type);
                            break;
                        }
                        boolean isVariable = type2 instanceof TypeVariable;
                        boolean matches = isVariable ? typeVariableKey.a((TypeVariable) type2) : false;
                        if (matches) {
                            // The chain leads back to this variable: drop every mapping along it
                            while (type != null) {
                                type = (Type) hashMap.remove(type instanceof TypeVariable ? new c_2((TypeVariable) type) : null);
                            }
                            break;
                        }
                        c_2 nextKey = null;
                        if (isVariable) {
                            nextKey = new c_2((TypeVariable) type2);
                        }
                        type2 = (Type) hashMap.get(nextKey);
                    }
                }
            }
            // After the arguments, the raw class and the owner type are passed to a as well.
            a(cls);
            a(parameterizedType.getOwnerType());
        }

        @Override
        public final void e(TypeVariable<?> typeVariable) {
            // A variable is visited only through its bounds, and a wildcard only through its upper
            // bounds; lower bounds are not visited.
            a(typeVariable.getBounds());
        }

        @Override
        public final void f(WildcardType wildcardType) {
            a(wildcardType.getUpperBounds());
        }
    }

    /**
     * Key for a type variable whose equality and hash use its generic declaration and name rather
     * than the TypeVariable object, so variables reached by different reflective paths still
     * match. A null variable makes the constructor throw NullPointerException.
     */
    public static final class c_2 {
        public final TypeVariable<?> a;

        public c_2(TypeVariable<?> typeVariable) {
            typeVariable.getClass();
            this.a = typeVariable;
        }

        public final boolean a(TypeVariable<?> typeVariable) {
            TypeVariable<?> typeVariable2 = this.a;
            return typeVariable2.getGenericDeclaration().equals(typeVariable.getGenericDeclaration()) && typeVariable2.getName().equals(typeVariable.getName());
        }

        public final boolean equals(Object obj) {
            if (obj instanceof c_2) {
                return a(((c_2) obj).a);
            }
            return false;
        }

        public final int hashCode() {
            TypeVariable<?> typeVariable = this.a;
            return Arrays.hashCode(new Object[]{typeVariable.getGenericDeclaration(), typeVariable.getName()});
        }

        public final String toString() {
            return this.a.toString();
        }
    }

    public static class b_2 {
        public final ImmutableMap<c_2, Type> a;

        public b_2() {
            this.a = v2_2.z;
        }

        public b_2(v2_2 map) {
            this.a = map;
        }

        /**
         * A mapped variable's value is itself resolved against the table argument. An unmapped
         * variable without bounds comes back as is; otherwise its bounds are resolved, and when
         * the d_2.d_3.a flag is set and the bounds are unchanged the original variable is
         * returned, else d_2.c builds one with the same declaration, name and resolved bounds.
         */
        public Type a(TypeVariable typeVariable, com.google.common.reflect.b_2 table) {
            c_2 typeVariableKey = new c_2(typeVariable);
            Type type = this.a.get(typeVariableKey);
            if (type != null) {
                return new a_2(table).a(type);
            }
            Type[] bounds = typeVariable.getBounds();
            if (bounds.length == 0) {
                return typeVariable;
            }
            Type[] resolvedBounds = new a_2(table).b(bounds);
            if (d_2.d_3.a && Arrays.equals(bounds, resolvedBounds)) {
                return typeVariable;
            }
            return d_2.c(typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
        }
    }

    public a_2() {
        this.a = new b_2();
    }

    public a_2(b_2 table) {
        this.a = table;
    }

    public final Type a(Type type) {
        type.getClass();
        if (type instanceof TypeVariable) {
            TypeVariable<?> typeVariable = (TypeVariable) type;
            b_2 table = this.a;
            table.getClass();
            // The table lookup is given a com.google.common.reflect.b_2 built from this variable
            // and table, and any mapped value or bound is resolved against that second object.
            return table.a(typeVariable, new com.google.common.reflect.b_2(typeVariable, table));
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type ownerType = parameterizedType.getOwnerType();
            Type type2 = null;
            // A missing owner stays null; a present one is resolved like any other type.
            if (ownerType == null) {
                type2 = ownerType;
            } else {
                type2 = a(ownerType);
            }
            // Resolving a raw Class returns it unchanged, since it matches none of the cases
            // above, so the cast holds.
            Class cls = (Class) a(parameterizedType.getRawType());
            Type[] resolvedArguments = b(parameterizedType.getActualTypeArguments());
            u9.f typesConstant = d_2.a;
            // Without an owner, d_2.a_2.a.d(cls) supplies the owner argument; with one, i_2.g
            // receives whether cls has an enclosing class.
            if (type2 == null) {
                return new d_2.e_2(d_2.a_2.a.d(cls), cls, resolvedArguments);
            }
            i_2.g("Owner type for unenclosed %s", cls.getEnclosingClass() != null, cls);
            return new d_2.e_2(type2, cls, resolvedArguments);
        } else if (type instanceof GenericArrayType) {
            return d_2.b(a(((GenericArrayType) type).getGenericComponentType()));
        } else {
            if (type instanceof WildcardType) {
                WildcardType wildcardType = (WildcardType) type;
                Type[] lowerBounds = wildcardType.getLowerBounds();
                Type[] upperBounds = wildcardType.getUpperBounds();
                return new d_2.h_2(b(lowerBounds), b(upperBounds));
            }
            return type;
        }
    }

    /**
     * Builds a new array of the same length and leaves the input untouched; an empty array gives
     * an empty result.
     */
    public final Type[] b(Type[] typeArr) {
        Type[] typeArr2 = new Type[typeArr.length];
        for (int i = 0; i < typeArr.length; i++) {
            typeArr2[i] = a(typeArr[i]);
        }
        return typeArr2;
    }
}
