/*
 * Looks up resources by name at runtime with getIdentifier in the context's own package. Helpers
 * cover the id, layout and drawable types, and getDrawable picks the right API for the Android
 * version.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

// 资源工具类
public final class ResourceUtils {

    public static int getResourceId(Context context, String name, String defType) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static Drawable getDrawable(Context context, String drawableName) {
        // Context.getDrawable exists from API 21, and older versions fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An unknown name gives id 0, and the drawable lookup then throws
            // Resources.NotFoundException.
            return context.getDrawable(getDrawableId(context, drawableName));
        } else {
            return context.getResources().getDrawable(getDrawableId(context, drawableName));
        }
    }

    public static int getViewId(Context context, String idName) {
        return getResourceId(context, idName, "id");
    }

    public static int getLayoutId(Context context, String layoutName) {
        return getResourceId(context, layoutName, "layout");
    }

    public static int getDrawableId(Context context, String drawableName) {
        return getResourceId(context, drawableName, "drawable");
    }
}
