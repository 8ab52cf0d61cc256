/*
 * Four playback order constants: Repeat, RepeatList, Shuffle, None.
 */
package com.cyrara.audiovideoplayer.Enum;

public enum MusicRepeatMode {
    Repeat,
    RepeatList,
    Shuffle,
    None;
}
