/*
 * Finds the ID-number intro panel and its back button by resource name through ResourceUtils, and
 * sends back clicks to the activity's RealNameCallback.onSuccess. setVisible switches the panel
 * between VISIBLE and GONE, so a hidden panel takes no layout space.
 */
package com.meta.android.sdk.realname.game.mix.cardintro;

import android.app.Activity;
import android.view.View;

import com.meta.android.sdk.realname.game.mix.callback.RealNameCallback;
import com.meta.android.sdk.realname.game.mix.util.ResourceUtils;

/**
 * 身份证号说明面板：返回键回到实名界面（Activity 屏蔽了系统返回键）
 */
public class CardIntroDialog {

    public View dialogView;

    public CardIntroDialog(final Activity activity) {
        dialogView = activity.findViewById(ResourceUtils.getViewId(activity, "ll_card_num_intro_dialog_view"));
        activity.findViewById(ResourceUtils.getViewId(activity, "iv_back")).setOnClickListener(v -> {
            // If the host activity does not implement RealNameCallback, the back click does
            // nothing.
            if (activity instanceof RealNameCallback) ((RealNameCallback) activity).onSuccess();
        });
    }

    public void setVisible(boolean visible) {
        dialogView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
