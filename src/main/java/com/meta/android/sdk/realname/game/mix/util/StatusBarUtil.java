/*
 * One static call sets up an activity's window so the status bar has no color of its own and the
 * layout extends beneath it.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// 状态栏工具类：透明状态栏，内容绘制到状态栏之下

public class StatusBarUtil {

    /**
     * setStatusBarColor only exists from Lollipop on. The translucent flag is cleared because it
     * would override the color, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the color to
     * take effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
