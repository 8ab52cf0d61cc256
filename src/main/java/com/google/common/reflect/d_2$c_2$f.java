/*
 * Empty subclass of y9.a_2 typed on int[], declaring no members of its own.
 */
package com.google.common.reflect;

public final class d_2$c_2$f extends y9.a_2<int[]> {
}
