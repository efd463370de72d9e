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
     * 认证结束：已实名或取消
     *
     * @param realNameAccount 已实名
     */
    void onVisitorChanged(boolean realNameAccount);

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
     * 提交结果返回后隐藏加载
     */
    void hideLoading();

}
