/*
 * Provides device identifiers and logs each lookup through LogUtils at debug level. getOnlyId is
 * the main path: it uses the Android ID from system settings, and when that gives null it falls
 * back to getUniqueId. getUniqueId hashes a digit string built from build fields, together with
 * the serial number or else the per-install id kept by InstallationId, into a UUID string. getImei
 * reads the telephony device id separately. No state is kept in this class; the install id cache
 * lives in InstallationId.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取设备id
 */
public final class DeviceIdUtils {

    public static String getEmptyId() {
        return "";
    }

    /**
     * Returns null when the lookup throws, yields empty, or equals the fixed value below. Callers
     * take null as "no usable id".
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        // Any throwable from the settings lookup is logged and leaves androidId null, which the
        // empty check below turns into a null return.
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            LogUtils.debug(new Object[]{"getAndroidId", androidId});
        } catch (Throwable e) {
            LogUtils.debug(new Object[]{"getAndroidId", e});
        }
        if (TextUtils.isEmpty(androidId)) {
            return null;
        } else if ("9774d56d682e549c".equals(androidId)) {
            // 该固定值视为无效，返回null
            return null;
        } else {
            return androidId;
        }
    }

    /**
     * Builds "35" plus 13 digits, each the last digit of a build field's length, so a length of 12
     * adds "2". This string is hashed with the serial into a UUID.
     */
    public static String getUniqueId(final Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("35");
            // Each append adds exactly one digit, so the finished string is always 15 characters
            // long.
            sb.append(Build.BOARD.length() % 10);
            sb.append(Build.BRAND.length() % 10);
            sb.append(Build.CPU_ABI.length() % 10);
            sb.append(Build.DEVICE.length() % 10);
            sb.append(Build.DISPLAY.length() % 10);
            sb.append(Build.HOST.length() % 10);
            sb.append(Build.ID.length() % 10);
            sb.append(Build.MANUFACTURER.length() % 10);
            sb.append(Build.MODEL.length() % 10);
            sb.append(Build.PRODUCT.length() % 10);
            sb.append(Build.TAGS.length() % 10);
            sb.append(Build.TYPE.length() % 10);
            sb.append(Build.USER.length() % 10);
            String mDeviceId = sb.toString();   // 拼接硬件信息,尽可能保证唯一

            String serialId = null;
            try {
                // If SERIAL cannot be read, the installation id takes its place as the UUID's low
                // half.
                serialId = Build.class.getField("SERIAL").get(null).toString();
                // The high half is the digit string's hash and the low half the serial's hash, so
                // the same build fields and serial always give the same id.
                mDeviceId = new UUID(mDeviceId.hashCode(), serialId.hashCode()).toString();
                LogUtils.debug(new Object[]{"getUniqueId", mDeviceId});
                return mDeviceId;
            } catch (Throwable e) {
                LogUtils.debug(new Object[]{"getUniqueId", e});
                serialId = InstallationId.getInstallationId(context);    // 每次安装唯一
                mDeviceId = new UUID(mDeviceId.hashCode(), serialId.hashCode()).toString();
                LogUtils.debug(new Object[]{"getUniqueId", mDeviceId});
                return mDeviceId;
            }
        } catch (Throwable e) {
            // An exception thrown by the installation-id fallback in the inner catch also lands
            // here. That reads the id once more, and a second failure propagates to the caller.
            // Here the raw installation id is returned, not a UUID built from it.
            LogUtils.debug(new Object[]{"getUniqueId", e});
            String id = InstallationId.getInstallationId(context);
            LogUtils.debug(new Object[]{"getUniqueId", id});
            return id;
        }
    }

    /**
     * Null context gives null. Prefers the Android ID and falls back to the locally derived id.
     */
    public static String getOnlyId(Context context) {
        if (context == null) {
            return null;
        }
        String androidId = DeviceIdUtils.getAndroidId(context);
        // Empty is checked again here, though getAndroidId already maps empty to null.
        if (!TextUtils.isEmpty(androidId)) {
            LogUtils.debug(new Object[]{"getOnlyId", androidId});
            return androidId;
        }
        String uniqueId = DeviceIdUtils.getUniqueId(context);   //本地
        LogUtils.debug(new Object[]{"getOnlyId", uniqueId});
        return uniqueId;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String id = null;
        try {
            // Below API 23 there is no runtime permission check, so the telephony lookup is tried
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A throwable here, such as a security exception, is logged and the method returns
            // null.
            id = tm.getDeviceId();
            LogUtils.debug(new Object[]{"getImei", id});
        } catch (Throwable e) {
            LogUtils.debug(new Object[]{"getImei", e});
        }
        return id;
    }
}
