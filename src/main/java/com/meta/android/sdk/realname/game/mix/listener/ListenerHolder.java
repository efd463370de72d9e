/*
 * Holds one static AuthResultCallback that RealNameManager sets in startAuth and clears in reset.
 */
package com.meta.android.sdk.realname.game.mix.listener;

// 保存当前实名认证结果回调的全局容器

public class ListenerHolder {
    public static AuthResultCallback listener;
}
