package com.fenvabex.fm.ads.enums;

/**
 * Ad positions; the name ends the slot id's meta-data key in the manifest.
 */
public enum PositionEnum {
    INTERSTITIAL, VIDEO
}
