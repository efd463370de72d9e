/*
 * Builds and sends the two POST requests to the ApiUrls endpoints. Each request carries common
 * params built fresh from UserSession and AppInfo at call time, so values stored after a login
 * show up in later requests. The auth call also sends a JSON body with the name and card number.
 */
package com.meta.android.sdk.realname.game.mix.api;

import com.meta.android.sdk.realname.game.mix.device.AppInfo;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.http.HttpMethod;
import com.meta.android.sdk.realname.game.mix.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public final Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        // Both session values are empty strings until UserSession.updateAccount has stored
        // non-empty ones.
        params.put("sessionId", UserSession.getInstance().sessionId);
        params.put("uuid", UserSession.getInstance().uid);
        params.put("onlyId", AppInfo.getChannel());
        // A fixed value, whatever the host app's own package is.
        params.put("selfPackageName","com.meta.box");
        params.put("gamePackageName", AppInfo.getPackageName());
        return params;
    }

    public void visitorLogin(HttpCallback.Listener callback) {
        new HttpRequest.Builder(HttpMethod.POST, ApiUrls.visitorLoginUrl).params(buildCommonParams())
            .setCallback(callback).execute();
    }

    public void realNameAuth(String realname, String certNo, HttpCallback.Listener callback) {
        JSONObject json = new JSONObject();
        // In org.json, putting a null value removes the key, so a null name or number leaves that
        // field out of the body instead of failing.
        try {
            json.put("realName", realname);
            json.put("cardNo", certNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpRequest.Builder(HttpMethod.POST, ApiUrls.realNameAuthUrl)
            .params(buildCommonParams()).setBody(json.toString())
            .setCallback(callback).execute();
    }
}
