package com.meta.android.sdk.realname.game.mix.callback;

/**
 * 实名认证回调
 */
public interface RealNameCallback {

    /**
     * 成功回调
     */
    void onSuccess();


    /**
     * 失败回调
     */
    void onFailure(String code, String message);

    /**
     * 是否是游客
     *
     * @param isVisitor 游客
     */
    void onVisitorChanged(boolean isVisitor);

    /**
     * 身份证窗口弹出  点击
     */
    void showCardIntro();

    /**
     * 弹窗关闭时的回调
     */
    void onDialogClosed();

    /**
     * 点击提交之后成功回调
     */
    void showLoading();

    /**
     * 登录失败回调
     */
    void onLoginFailed();

}
