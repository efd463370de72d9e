package com.meta.android.sdk.realname.game;

import android.app.Activity;
import android.content.Context;

import com.meta.android.sdk.realname.game.callback.InitCallback;
import com.meta.android.sdk.realname.game.callback.RealNameAuthResultCallback;
import com.meta.android.sdk.realname.game.mix.manager.RealNameManager;

/**
 * Realname SDK
 */
public final class RealNameSdk {

    /**
     * init sdk.
     * @param context Context
     * @param callback InitCallback
     */
    public static void init(Context context, InitCallback callback) {
        // Every public call forwards to RealNameManager.getInstance(); this class keeps no state.
        RealNameManager.getInstance().init(context, callback);
    }

    /**
     * destroy sdk.
     */
    public static void destroy() {
        // destroy maps to reset on the manager.
        RealNameManager.getInstance().reset();
    }

    /**
     * open realname auth activity.
     * @param activity  Activity
     * @param force force flag
     * @param callback  callback
     */
    public static void openRealNameAuthActivity(Activity activity, boolean force, RealNameAuthResultCallback callback) {
        // force is passed through unchanged; its meaning lives in the manager.
        RealNameManager.getInstance().startAuth(activity, force, callback);
    }

    /**
     * realname auth.
     * @param localRealname name
     * @param localCertNo id card number
     * @param callback callback
     */
    public static void realNameAuth(String localRealname, String localCertNo, RealNameAuthResultCallback callback) {
        // Verifies name and ID number directly without opening the auth activity.
        RealNameManager.getInstance().verify(localRealname, localCertNo, callback);
    }

}
