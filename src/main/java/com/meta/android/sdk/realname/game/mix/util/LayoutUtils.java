/*
 * Sets a view's width from a dp value, capped at a share of the screen width.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.view.View;
import android.widget.RelativeLayout;

import com.meta.android.sdk.realname.game.mix.device.AppInfo;

public class LayoutUtils {

    public static void setWidthByScreenRatio(View view, int widthDp) {
        if (view == null) {
            return;
        }
        int screenWidth = DisplayUtils.getScreenWidth(AppInfo.getContext());
        // The cast requires the view's current layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int px = DisplayUtils.dpToPx(AppInfo.getContext(), (float) widthDp);
        // At density 3, 400dp is 1200px; on a 1080px-wide screen the cap of 972 wins.
        layoutParams.width = Math.min(px, (int) (0.9 * screenWidth));
        view.setLayoutParams(layoutParams);
    }


}
