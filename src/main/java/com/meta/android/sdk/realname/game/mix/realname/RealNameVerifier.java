/*
 * Checks the entered name and ID-card number, sends them for server verification and reports each
 * outcome to the owning RealNameDialog. Implements Detachable so the lifecycle can clear the
 * dialog reference. After detach, results are no longer delivered, but tracking and the session
 * flag still update.
 */
package com.meta.android.sdk.realname.game.mix.realname;

import android.text.TextUtils;

import com.meta.android.sdk.realname.game.mix.api.ApiProvider;
import com.meta.android.sdk.realname.game.mix.api.UserSession;
import com.meta.android.sdk.realname.game.mix.lifecycle.Detachable;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;

import org.json.JSONObject;

public class RealNameVerifier implements Detachable {

    public RealNameDialog dialog;

    public RealNameVerifier(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void attach() {
        // no-op
    }

    @Override
    public void detach() {
        // Every callback path checks dialog for null, so a response that arrives after detach is
        // dropped.
        dialog = null;
    }

    public void verify(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            if (dialog != null) {
                dialog.onVerifyResult(false, "名字不能为空");
            }
            return;
        }
        // Only length is checked: a 14-character value is rejected here, while 15 or 18 characters
        // go on to the server.
        if (idCard == null || idCard.length() < 15) {
            if (dialog != null) {
                dialog.onVerifyResult(false, "身份证信息错误");
            }
            return;
        }

        // Counted only after both local checks pass, so rejected input never reaches this tracker
        // or the network.
        Tracker.trackDialogSubmit();
        ApiProvider.getInstance().realNameAuth(name, idCard, new HttpCallback.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                int code = response.optInt("code");
                if (code == 200) {
                    Tracker.trackDialogSuccess();
                    // The session is marked verified before the dialog is told, so code run from
                    // the success callback already sees the flag.
                    UserSession.getInstance().realNameVerified = true;
                    if (dialog != null) {
                        dialog.onVerifyResult(true, "");
                    }
                } else {
                    String msg = response.optString("message", "实名认证失败");
                    Tracker.trackDialogFail(msg);
                    if (dialog != null) {
                        dialog.onVerifyResult(false, msg);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Tracker.trackDialogFail(errorMsg);
                if (dialog != null) {
                    dialog.onVerifyResult(false, errorMsg);
                }
            }
        });
    }
}
