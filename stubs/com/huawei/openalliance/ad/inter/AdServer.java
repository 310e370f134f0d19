/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.data.StandInAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's ad server: ads queued for a slot id are handed to the next load of that slot.
 */
public final class AdServer {

    /** Error code of a load that finds no ad queued. */
    public static final int NO_AD = 204;

    private static final Map<String, List<StandInAd>> QUEUED = new HashMap<>();

    private AdServer() {
    }

    public static synchronized void queue(String slotId, StandInAd ad) {
        List<StandInAd> ads = QUEUED.get(slotId);
        if (ads == null) {
            ads = new ArrayList<>();
            QUEUED.put(slotId, ads);
        }
        ads.add(ad);
    }

    /**
     * Takes all ads queued for the slot ids, by slot id; empty when none is queued.
     */
    static synchronized <T> Map<String, List<T>> take(String[] slotIds, Class<T> type) {
        Map<String, List<T>> taken = new HashMap<>();
        for (String slotId : slotIds) {
            List<StandInAd> ads = QUEUED.remove(slotId);
            if (ads != null) {
                List<T> typed = new ArrayList<>();
                for (StandInAd ad : ads) {
                    typed.add(type.cast(ad));
                }
                taken.put(slotId, typed);
            }
        }
        return taken;
    }
}
