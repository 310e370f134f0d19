/*
 * Converts dp to px by the display density, rounding to nearest: 3 dp at density 1.5 gives (int)
 * 5.0 = 5; needs MyApplication's context set first.
 */
package com.fenvabex.utils;

import com.fenvabex.huaweiad.MyApplication;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dip2px(int dp) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}
