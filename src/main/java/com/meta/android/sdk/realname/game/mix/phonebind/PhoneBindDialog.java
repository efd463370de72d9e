/*
 * Finds the bind-phone panel by resource name. The close icon and the "no bind" text share one
 * listener, which calls onVisitorChanged(true) on the activity if it implements RealNameCallback.
 * setVisible shows the panel or sets it to GONE.
 */
package com.meta.android.sdk.realname.game.mix.phonebind;

import android.app.Activity;
import android.view.View;

import com.meta.android.sdk.realname.game.mix.callback.RealNameCallback;
import com.meta.android.sdk.realname.game.mix.util.ResourceUtils;

/**
 * 实名成功后的绑定手机面板。关闭或"暂不绑定"都以已实名的账号结束认证。
 */
public class PhoneBindDialog {

    public View dialogView;

    public PhoneBindDialog(final Activity activity) {
        dialogView = activity.findViewById(ResourceUtils.getViewId(activity, "rl_bind_phone_dialog_view"));
        // In RealNameActivityTest, clicking tv_no_bind through this listener yields the "200 "
        // result and finishes the screen.
        View.OnClickListener leave = v -> {
            if (activity instanceof RealNameCallback) ((RealNameCallback) activity).onVisitorChanged(true);
        };
        activity.findViewById(ResourceUtils.getViewId(activity, "ivCloseBind")).setOnClickListener(leave);
        activity.findViewById(ResourceUtils.getViewId(activity, "tv_no_bind")).setOnClickListener(leave);
    }

    public void setVisible(boolean visible) {
        dialogView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
