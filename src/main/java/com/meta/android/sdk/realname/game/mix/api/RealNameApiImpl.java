/*
 * Implements Api by passing each call unchanged to an ApiClient made in the constructor, so
 * request building and sending live entirely in ApiClient.
 */
package com.meta.android.sdk.realname.game.mix.api;

import com.meta.android.sdk.realname.game.mix.http.HttpCallback;

public class RealNameApiImpl implements Api {

    public ApiClient realNameApi;

    public RealNameApiImpl() {
        realNameApi = new ApiClient();
    }

    @Override
    public void visitorLogin(HttpCallback.Listener callback) {
        realNameApi.visitorLogin(callback);
    }

    @Override
    public void realNameAuth(String realname, String certNo, HttpCallback.Listener callback) {
        realNameApi.realNameAuth(realname, certNo, callback);
    }

}
