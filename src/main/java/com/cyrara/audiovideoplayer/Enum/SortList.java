package com.cyrara.audiovideoplayer.Enum;

/**
 * FavoriteFragment resets its adapter's sortOrder to ATOZ on every refresh.
 */
public enum SortList {
    ATOZ,
    ZTOA,
    TIME,
    DATE,
    // longest first (AllMusicFragment)
    DURATION
}
