/*
 * Announces a change in real-name status as a broadcast whose action includes the package name.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.content.Intent;

import com.meta.android.sdk.realname.game.mix.device.AppInfo;

// 发送实名认证状态更新广播

public class RealNameBroadcaster {

    public static void sendRealNameUpdate() {
        LogUtils.info(new Object[]{"notify real name"});
        String intentAction = AppInfo.getPackageName() + "_META_REAL_NAME_UPDATE";
        // Nothing is sent while there is no context.
        if (AppInfo.getContext() != null) {
            AppInfo.getContext().sendBroadcast(new Intent(intentAction));
        }
    }
}
