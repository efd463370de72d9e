/*
 * Lazily creates a RealNameApiImpl on the first getInstance call and returns that same object
 * afterwards.
 */
package com.meta.android.sdk.realname.game.mix.api;

public class ApiProvider {
    public static Api sInstance;

    public static Api getInstance() {
        if (sInstance == null) {
            sInstance = new RealNameApiImpl();
        }
        return sInstance;
    }
}
