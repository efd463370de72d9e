/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

// 显示工具类
public class DisplayUtils {

    public static int dpToPx(Context context, Float dp) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        float density = displayMetrics.density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }
}
