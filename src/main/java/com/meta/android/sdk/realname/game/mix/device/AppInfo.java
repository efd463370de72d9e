package com.meta.android.sdk.realname.game.mix.device;

import android.content.Context;

import com.meta.android.sdk.realname.game.mix.storage.Tracker;
import com.meta.android.sdk.realname.game.mix.util.DeviceIdUtils;

/**
 * Holds app-wide values in static fields that init sets: the context, the package name, and a
 * channel taken from DeviceIdUtils.getOnlyId. init also starts Tracker with the same context.
 * clear sets only context and packageName to null and leaves channel as it is, so their getters
 * return null after clear.
 */
public class AppInfo {

	public static Context context;
	public static String channel = "";
	public static String packageName = "";


	public static void clear() {
		context = null;
		packageName = null;
	}

	public static void init(Context context) {
		AppInfo.context = context;
		AppInfo.packageName = context.getPackageName();
		AppInfo.channel = DeviceIdUtils.getOnlyId(context);
		Tracker.init(context);
	}


	public static String getChannel() {
		return channel;
	}

	public static String getPackageName() {
		return packageName;
	}

	public static Context getContext() {
		return context;
	}

}
