/*
 * Static front end for event tracking: each helper builds the event's extra params, if any, and
 * every call ends in track(event, params), which hands off to the current delegate. The delegate
 * defaults to DefaultTracker and, being a public static field, can be swapped before use; init
 * forwards the context to it so it can set up storage first.
 */
package com.meta.android.sdk.realname.game.mix.storage;

import android.content.Context;

import com.meta.android.sdk.realname.game.mix.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    /**
     * Read on every track call, so a replacement takes effect for all later events.
     */
    public static TrackerDelegate delegate = new DefaultTracker();

    public static void init(Context context) {
        delegate.init(context);
    }

    /**
     * 玩家状态
     */
    public static void trackUserState(boolean visitor, int age) {
        Map<String, Object> params = new HashMap<>();
        // The flag is sent as 1 for a visitor and 0 otherwise, together with the age as given.
        params.put("visitor", visitor ? 1 : 0);
        params.put("age", age);
        track(TrackEvents.USER_STATE, params);
    }

    /**
     * 登录接口调用
     */
    public static void trackLoginCall() {
        track(TrackEvents.LOGIN);
    }

    /**
     * 登录接口调用成功
     */
    public static void trackLoginSuccess() {
        track(TrackEvents.LOGIN_SUCCESS);
    }

    /**
     * 实名认证弹窗显示
     */
    public static void trackDialogShow() {
        track(TrackEvents.DIALOG_SHOW);
    }

    /**
     * 提交认证
     */
    public static void trackDialogSubmit() {
        track(TrackEvents.DIALOG_SUBMIT);
    }

    public static void trackDialogSuccess() {
        track(TrackEvents.DIALOG_SUCCESS);
    }

    public static void trackDialogClose() {
        track(TrackEvents.DIALOG_CLOSE);
    }
    /**
     * 实名认证失败
     */
    public static void trackDialogFail(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason",reason);
        track(TrackEvents.DIALOG_FAIL,params);
    }
    /**
     * 认证弹窗_身份证_点击
     */
    public static void trackIdCardClick() {
        track(TrackEvents.IDCARD_CLICK);
    }
    /**
     * 实名认证无UI接口调用
     */
    public static void trackWithoutUi() {
        track(TrackEvents.WITHOUT_UI);
    }
    public static void trackWithoutUiSuccess() {
        track(TrackEvents.WITHOUT_UI_SUCCESS);
    }

    /**
     * 实名认证无UI接口调用失败
     */
    public static void trackWithoutUiFail(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason",reason);
        track(TrackEvents.WITHOUT_UI_FAIL,params);
    }


    public static void trackLoginFail(String reason) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the other failure helpers, a null reason is sent here as an empty string.
        params.put("reason",StringUtils.nullToEmpty(reason));
        track(TrackEvents.LOGIN_FAIL,params);
    }

    public static void track(TrackEvent event) {
        // An immutable empty map is enough because DefaultTracker copies params into its own map
        // instead of writing to them.
        track(event, Collections.<String, Object>emptyMap());
    }

    public static void track(TrackEvent event, Map<String, Object> params) {
        delegate.track(event, params);
    }

}
