package com.fenvabex.fm.ads.enums;

/**
 * Ad platforms; the name prefixes the slot id's meta-data key in the manifest.
 */
public enum PlatformEnum {
    HUAWEI_GAME
}
