/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {

    List<ImageInfo> getImageInfos();

    boolean isValid();

    boolean isExpired();

    String getLabel();

    String getTitle();
}
