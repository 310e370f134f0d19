package com.fenvabex.fm.ads.enums;

/**
 * How an ad is put on screen: drawn by the app from native data, or by the ad SDK itself.
 */
public enum ImplementWayEnum {
    NATIVE, SDK
}
