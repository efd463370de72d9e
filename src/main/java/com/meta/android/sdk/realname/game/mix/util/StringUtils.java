/*
 * Null-safe string helpers built on TextUtils.isEmpty.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.text.TextUtils;

// 字符串工具类
public class StringUtils {

    public static String nullToEmpty(String str) {
        // Returns "" for null or empty input and the same string otherwise.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static boolean isAnyEmpty(String... strArray) {
        // A null array, or any null or empty element, counts as empty, while an empty array
        // returns false.
        if (strArray == null) {
            return true;
        }
        for (String str : strArray) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

}
