package com.gyf.barlibrary;

/**
 * Stands in for ImmersionBar 2's BarHide (com.gyf.barlibrary, published only against the old
 * support library): which system bars ImmersionBar.hideBar hides.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
