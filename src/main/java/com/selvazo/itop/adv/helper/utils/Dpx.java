/*
 * Converts dp to whole pixels with the system display density, rounding: 10 dp at density 2.75
 * gives 28.
 */
package com.selvazo.itop.adv.helper.utils;

import android.content.res.Resources;

public class Dpx {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
