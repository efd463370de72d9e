/*
 * Logs through android.util.Log at debug, info, warn and error level, either with a given tag or
 * with the default tag MetaLog. Each call first asks Log.isLoggable about the tag and level. The
 * arguments are only joined into one message when that check passes, so nothing is formatted for a
 * disabled level.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.text.TextUtils;
import android.util.Log;

// 日志工具类，按级别输出debug、info、warn、error日志
public final class LogUtils {

    public static void debug(String tag, Object... args) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, formatArgs(args));
        }
    }

    public static void debug(Object... args) {
        debug("MetaLog", args);
    }

    public static boolean isLoggable(String tag, int level) {
        String targetTag = tag;
        // 标签最长23个字符，超出则截取
        if (targetTag != null && targetTag.length() > 23) {
            targetTag = targetTag.substring(0, 23);
        }
        // Only this check uses the shortened tag; the actual log call still gets the full tag.
        return Log.isLoggable(targetTag, level);
    }

    public static String formatArgs(Object[] args) {
        if (args == null) {
            // A null array gives a null message.
            return null;
        }
        String[] newArgs = new String[args.length];
        for (int i = 0; i < newArgs.length; i++) {
            Object arg = args[i];

            if (arg == null) {
                // Null elements print as nullptr, so they keep their place in the joined text.
                newArgs[i] = "nullptr";
            } else if (arg instanceof Throwable) {
                // A Throwable adds its full stack trace after a fixed prefix instead of only its
                // toString.
                newArgs[i] = "已捕获异常：" + Log.getStackTraceString((Throwable) arg);
            } else {
                newArgs[i] = arg.toString();
            }
        }
        // For example ("a", 3, null) becomes "a; 3; nullptr".
        return TextUtils.join("; ", newArgs);
    }

    public static void warn(String tag, Object... args) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, formatArgs(args));
        }
    }

    public static void warn(Object... args) {
        warn("MetaLog", args);
    }

    public static void info(String tag, Object... args) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, formatArgs(args));
        }
    }

    public static void info(Object... args) {
        info("MetaLog", args);
    }

    public static void error(String tag, Object... args) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, formatArgs(args));
        }
    }

    public static void error(Object... args) {
        error("MetaLog", args);
    }
}
