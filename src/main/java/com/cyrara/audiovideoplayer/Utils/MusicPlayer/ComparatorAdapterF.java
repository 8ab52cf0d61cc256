/*
 * Turns a Kotlin two-argument function into a raw Comparator whose compare result is the int value
 * of the Number the function returns.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import java.util.Comparator;

public final class ComparatorAdapterF implements Comparator {
   public final kotlin.jvm.functions.Function2 function;

   public ComparatorAdapterF(kotlin.jvm.functions.Function2 function) {
      this.function = function;
   }

   @Override
   public final int compare(Object p0, Object p1) {
      return ((Number)this.function.invoke(p0, p1)).intValue();
   }
}
