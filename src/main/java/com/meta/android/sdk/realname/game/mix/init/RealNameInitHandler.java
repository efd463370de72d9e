/*
 * Performs the visitor-login step of initialization. start records the call, sends the login
 * request and routes the result to the request's InitCallback. parseResponse counts a response as
 * success only when code is 200 and a data object is present. It then stores the account and
 * profile in the shared UserSession before reporting that session's user info.
 */
package com.meta.android.sdk.realname.game.mix.init;

import com.meta.android.sdk.realname.game.callback.InitCallback;
import com.meta.android.sdk.realname.game.mix.api.ApiProvider;
import com.meta.android.sdk.realname.game.mix.api.UserSession;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;

import org.json.JSONObject;

/**
 * 登录处理器
 * <p>
 * 请求登录，并用返回的账号信息更新用户会话。
 */
public class RealNameInitHandler extends BaseInitHandler {

    @Override
    public void prepare() {
    }

    @Override
    public void start(InitResult result) {
        // Recorded before the request goes out, so every attempt is counted, whatever its outcome.
        Tracker.trackLoginCall();
        ApiProvider.getInstance().visitorLogin(
                new HttpCallback.JsonCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        result.getRequest().getCallback().onInitFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response != null) {
                            parseResponse(response, result.getRequest().getCallback());
                        }
                    }
                }
        );
    }

    public final void parseResponse(JSONObject json, InitCallback callback) {
        int code = json.optInt("code");
        String msg = json.optString("message", "登录失败");
        JSONObject data = json.optJSONObject("data");

        if (code == 200 && data != null) {
            String uuid = data.optString("uuid", "");
            String sessionId = data.optString("sessionId", "");
            // Account ids are stored before myInfo is applied, and toUserInfo is read only after
            // both updates, so the reported info reflects them. Missing ids become empty strings.
            UserSession.getInstance().updateAccount(uuid, sessionId);
            JSONObject myInfo = data.optJSONObject("myInfo");
            if (myInfo != null) {
                UserSession.getInstance().updateFromJson(myInfo);
            }
            callback.onInitSuccess(UserSession.getInstance().toUserInfo());
            Tracker.trackLoginSuccess();
        } else {
            // A 200 code without a data object also lands here. It is reported with the server
            // message, or with the fallback text when the message is absent.
            callback.onInitFailed(code, msg);
            Tracker.trackLoginFail(msg);
        }
    }
}
