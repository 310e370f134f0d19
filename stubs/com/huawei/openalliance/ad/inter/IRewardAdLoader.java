/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

public interface IRewardAdLoader {

    void setListener(RewardAdListener listener);

    void loadAds(int adType, boolean test);
}
