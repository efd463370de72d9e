/*
 * Catalog of the fixed tracking events for the real-name dialog, the login call and the no-UI
 * verification call, each a shared TrackEvent passed to Tracker.track; the first string becomes
 * the kind field and the second the desc field of every sent log.
 */
package com.meta.android.sdk.realname.game.mix.storage;

/**
 * Holds only constants; the instances are shared, so any change to their public name or
 * description fields affects every later event sent with them.
 */
public final class TrackEvents {

    //实名认证弹窗显示
    public static final TrackEvent DIALOG_SHOW = new TrackEvent("out_sdk_realname_auth_dialog_show", "实名认证弹窗显示");
    //提交认证
    public static final TrackEvent DIALOG_SUBMIT = new TrackEvent("out_sdk_realname_auth_dialog_submit", "提交认证");
    //实名认证成功
    public static final TrackEvent DIALOG_SUCCESS = new TrackEvent("out_sdk_realname_auth_dialog_success", "实名认证成功");
    //实名认证失败
    public static final TrackEvent DIALOG_FAIL = new TrackEvent("out_sdk_realname_auth_dialog_fail", "实名认证失败");
    //关闭
    public static final TrackEvent DIALOG_CLOSE = new TrackEvent("out_sdk_realname_auth_dialog_close", "关闭");
    //身份证按钮
    public static final TrackEvent IDCARD_CLICK = new TrackEvent("out_sdk_realname_auth_dialog_idcard_click", "认证弹窗_身份证_点击");

    //登录接口调用
    public static final TrackEvent LOGIN = new TrackEvent("out_sdk_realname_auth_login", "登录接口调用");
    //登录接口调用成功
    public static final TrackEvent LOGIN_SUCCESS = new TrackEvent("out_sdk_realname_auth_login_success", "登录接口调用成功");
    //登录接口调用失败
    public static final TrackEvent LOGIN_FAIL = new TrackEvent("out_sdk_realname_auth_login_fail", "登录接口调用失败");
    //玩家状态
    public static final TrackEvent USER_STATE = new TrackEvent("out_sdk_realname_auth_user_state", "玩家状态");
    //实名认证无UI接口调用
    public static final TrackEvent WITHOUT_UI = new TrackEvent("out_sdk_realname_without_ui", "实名认证无UI接口调用");
    //实名认证无UI接口调用成功
    public static final TrackEvent WITHOUT_UI_SUCCESS = new TrackEvent("out_sdk_realname_without_ui_success", "实名认证无UI接口调用成功");
    //实名认证无UI接口调用失败
    public static final TrackEvent WITHOUT_UI_FAIL = new TrackEvent("out_sdk_realname_without_ui_fail", "实名认证无UI接口调用是吧");

}
