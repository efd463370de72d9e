/*
 * Coordinates real-name authentication around one shared instance. init chains an SDK init
 * handler, a real-name init handler and a callback holder in a RequestPipeline, and the success
 * callback sets the initialized flag. Until that flag is set, startAuth and verify both report
 * code 101 and stop. startAuth stores a ResultCallbackAdapter in ListenerHolder and launches
 * RealNameActivity. verify checks both fields, records tracking events and sends the pair through
 * ApiProvider, passing the response code and message on. reset clears the flag, the pipeline and
 * the shared listener, so init must succeed again before further calls.
 */
package com.meta.android.sdk.realname.game.mix.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meta.android.internal.sdk.realname.model.UserInfo;
import com.meta.android.internal.sdk.realname.ui.RealNameActivity;
import com.meta.android.sdk.realname.game.callback.InitCallback;
import com.meta.android.sdk.realname.game.callback.RealNameAuthResultCallback;
import com.meta.android.sdk.realname.game.mix.api.ApiProvider;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.init.SdkInitHandler;
import com.meta.android.sdk.realname.game.mix.init.RealNameInitHandler;
import com.meta.android.sdk.realname.game.mix.listener.ListenerHolder;
import com.meta.android.sdk.realname.game.mix.pipeline.InitCallbackHolder;
import com.meta.android.sdk.realname.game.mix.init.RequestPipeline;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;
import com.meta.android.sdk.realname.game.mix.util.StringUtils;

import org.json.JSONObject;

public class RealNameManager {
    /**
     * volatile makes double-checked locking work, so no thread can see a partly built instance.
     */
    public static volatile RealNameManager instance;
    public RequestPipeline pipeline;
    /**
     * Set by the init success callback and cleared by reset; volatile so the write is visible to
     * threads that call startAuth or verify.
     */
    public volatile boolean initialized = false;

    public static RealNameManager getInstance() {
        if (instance == null) {
            synchronized (RealNameManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new RealNameManager();
                }
            }
        }
        return instance;
    }

    /**
     * After this, startAuth and verify report 101 until init succeeds again; the pipeline is only
     * cleared if init has created one.
     */
    public void reset() {
        initialized = false;
        if (pipeline != null) {
            pipeline.clear();
        }
        ListenerHolder.listener = null;
    }

    public void startAuth(Activity activity, boolean force, RealNameAuthResultCallback resultCallback) {
        if (!initialized) {
            if (resultCallback != null) {
                resultCallback.onRealNameAuthResult(101, "初始化失败，重新初始化");
            }
            return;
        }
        // Replaces any earlier listener, so only the latest startAuth caller can receive the
        // activity's result.
        ListenerHolder.listener = new ResultCallbackAdapter(resultCallback);
        RealNameActivity.launch(activity, force, 2);
    }

    /**
     * The merged callback passes failures through unchanged and marks the manager initialized
     * before it forwards a success.
     */
    public void init(Context appContext, final InitCallback initCallback) {
        InitCallback mergeInitCallback = new InitCallback() {
            @Override
            public void onInitFailed(int code, String message) {
                if (initCallback != null) {
                    initCallback.onInitFailed(code, message);
                }
            }

            @Override
            public void onInitSuccess(UserInfo userInfo) {
                // Set before the caller is notified, so calling startAuth or verify from inside
                // onInitSuccess already passes the init check.
                initialized = true;
                if (initCallback != null) {
                    initCallback.onInitSuccess(userInfo);
                }
            }
        };
        (pipeline = new RequestPipeline()
                .start(new SdkInitHandler(appContext))
                .start(new RealNameInitHandler()))
                .start(new InitCallbackHolder(2).setCallback(mergeInitCallback));
    }

    public void verify(String realName, String idCardNo, final RealNameAuthResultCallback resultCallback) {

        if (!initialized) {
            if (resultCallback != null) {
                resultCallback.onRealNameAuthResult(101, "初始化失败，重新初始化");
            }
            return;
        }

        // Null or empty realName or idCardNo reports 102 and sends no request.
        if (StringUtils.isAnyEmpty(realName, idCardNo)) {
            if (resultCallback != null) {
                resultCallback.onRealNameAuthResult(102, "参数不能为空");
            }
            return;
        }

        // Records the start of a verification without UI before the request is sent.
        Tracker.trackWithoutUi();

        HttpCallback.JsonCallback callback = new HttpCallback.JsonCallback() {
            @Override
            public void onFailure(int code, String message) {
                // A null or empty failure message becomes a default text, so the caller and the
                // failure tracker both get a readable message.
                if (TextUtils.isEmpty(message)) {
                    message = "http request error";
                }

                if (resultCallback != null) {

                    if (TextUtils.isEmpty(message)) {
                        message = "http request error";
                    }

                    resultCallback.onRealNameAuthResult(code, message);
                }
                Tracker.trackWithoutUiFail(message);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A missing code becomes 0 and a missing message becomes ""; the server's code
                // goes to the caller unchanged, and success tracking runs whatever that code is.
                int code = response.optInt("code");
                String message = response.optString("message", "");

                if (resultCallback != null) {
                    resultCallback.onRealNameAuthResult(code, message);
                }
                Tracker.trackWithoutUiSuccess();
            }

        };
        // The outcome reaches resultCallback only through the callback built above.
        ApiProvider.getInstance().realNameAuth(realName, idCardNo, callback);
    }
}
