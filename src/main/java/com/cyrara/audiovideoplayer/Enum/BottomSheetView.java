/*
 * Four constants for bottom-sheet content, including None.
 */
package com.cyrara.audiovideoplayer.Enum;

public enum BottomSheetView {
    SleepTimer,
    Equalizer,
    AddToPlaylist,
    None;
}
