/*
 * Initialization step that loads app information. prepare clears any cached AppInfo, and start
 * initializes it from the stored Context, then passes the same request on through result.proceed.
 */
package com.meta.android.sdk.realname.game.mix.init;

import android.content.Context;

import com.meta.android.sdk.realname.game.mix.device.AppInfo;
import com.meta.android.sdk.realname.game.mix.util.LogUtils;

public class SdkInitHandler implements InitHandler {
    public Context context;

    public SdkInitHandler(Context context) {
        this.context = context;
    }

    @Override
    public void prepare() {
        AppInfo.clear();
    }

    @Override
    public void start(InitResult result) {
        LogUtils.debug(new Object[]{"SdkInitHandler is executed"});
        AppInfo.init(context);
        result.proceed(result.getRequest());
    }
}
