/*
 * Declares a single callback, image_List, which receives one integer position.
 */
package com.cyrara.audiovideoplayer.model;

public interface Creation_Interface {
    void image_List(int pos);
}
