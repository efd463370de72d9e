/*
 * Contract for the two account calls; each reports its outcome through an HttpCallback.Listener.
 */
package com.meta.android.sdk.realname.game.mix.api;

import com.meta.android.sdk.realname.game.mix.http.HttpCallback;

public interface Api {

    void visitorLogin(HttpCallback.Listener callback);

    void realNameAuth(String realname, String certNo, HttpCallback.Listener callback);

}
