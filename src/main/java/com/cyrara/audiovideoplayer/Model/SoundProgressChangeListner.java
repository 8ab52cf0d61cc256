/*
 * Declares a single callback, onchange, which receives one integer value.
 */
package com.cyrara.audiovideoplayer.model;

public interface SoundProgressChangeListner {
    void onchange(int i);

}
