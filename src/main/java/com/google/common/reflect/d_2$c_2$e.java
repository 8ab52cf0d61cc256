/*
 * Empty subclass of y9.a_2 typed on entries from String to int[][], adding no members.
 */
package com.google.common.reflect;

import java.util.Map;

public final class d_2$c_2$e extends y9.a_2<Map.Entry<String, int[][]>> {
}
