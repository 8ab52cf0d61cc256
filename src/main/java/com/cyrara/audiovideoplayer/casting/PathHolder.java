/*
 * Holds one mutable static path string shared across the app.
 */
package com.cyrara.audiovideoplayer.casting;

public final class PathHolder {

    public static String CURRENT_Path = "";

}
