package com.fenvabex.fm.ads.enums;

/**
 * Events an ad reports to its listeners.
 */
public enum EventEnum {
    CLICK, CLOSE, DESTROY, EXPOSURE, EXPOSURE_ERROR, LOAD, LOAD_FAILED, LOAD_SUCCESS, REWARDED, START
}
