/*
 * Lets a two-argument Kotlin function act as a Comparator, casting its result to Number and
 * returning its int value from compare.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import java.util.Comparator;

public final class ComparatorAdapterG implements Comparator {
   public final kotlin.jvm.functions.Function2 function;

   public ComparatorAdapterG(kotlin.jvm.functions.Function2 function) {
      this.function = function;
   }

   @Override
   public final int compare(Object p0, Object p1) {
      return ((Number)this.function.invoke(p0, p1)).intValue();
   }
}
