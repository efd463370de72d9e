/*
 * Default tracking back end: merges an event's name, description and caller params with device and
 * session fields, wraps them as a JSON object under the key log, and POSTs that body to a URL
 * taken from a system property with a fixed default. A failed request stores the unwrapped fields
 * as a JSON string in EventCacheManager, which init must set up with a context first.
 */
package com.meta.android.sdk.realname.game.mix.storage;

import android.content.Context;
import android.os.Build;

import com.meta.android.sdk.realname.game.mix.api.UserSession;
import com.meta.android.sdk.realname.game.mix.db.EventCacheManager;
import com.meta.android.sdk.realname.game.mix.device.AppInfo;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.http.HttpMethod;
import com.meta.android.sdk.realname.game.mix.http.HttpRequest;
import com.meta.android.sdk.realname.game.mix.util.DeviceIdUtils;
import com.meta.android.sdk.realname.game.mix.util.LogUtils;
import com.meta.android.sdk.realname.game.mix.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class DefaultTracker implements TrackerDelegate {

    /**
     * Fills shared device and session fields into params, overwriting caller values under the same
     * keys; if AppInfo has no context yet, nothing is added. local_timestamp and kind_event_id are
     * fresh for each call.
     */
    public static void fillCommonParams(Map<String, Object> params) {

        final Context context = AppInfo.getContext();

        if (context == null) {
            return;
        }

        //uuid
        params.put("uuid", UserSession.getInstance().uid);
        //包名
        params.put("game_package", AppInfo.getPackageName());
        //SDK包名
        params.put("selfpackagename", "com.meta.box");
        //渠道id
        params.put("onlyid", StringUtils.nullToEmpty(AppInfo.getChannel()));
        //android_id
        params.put("android_id", StringUtils.nullToEmpty(DeviceIdUtils.getAndroidId(context)));
        //SDK版本号
        params.put("sdkversioncode", 10000);
        //当前时间戳
        params.put("local_timestamp", System.currentTimeMillis());
        //事件本身的UUID
        params.put("kind_event_id", UUID.randomUUID().toString());
        //手机的IMEI号
        params.put("imei", StringUtils.nullToEmpty(DeviceIdUtils.getImei(context)));
        //手机的OAID
        params.put("oaid", StringUtils.nullToEmpty(DeviceIdUtils.getEmptyId()));
        //手机的Brand
        params.put("device_brand", StringUtils.nullToEmpty(Build.BRAND));
        //设备的Product
        params.put("device_product", StringUtils.nullToEmpty(Build.PRODUCT));
        //设备的的型号
        params.put("device_model", StringUtils.nullToEmpty(Build.MODEL));
        //安卓系统版本
        params.put("device_sys_version", StringUtils.nullToEmpty(Build.VERSION.RELEASE));

    }


    @Override
    public void init(Context context) {
        EventCacheManager.getInstance().init(context);
    }

    @Override
    public void track(final TrackEvent event, Map<String, Object> params) {

        // Insertion-ordered so kind and desc come first; caller params added after them can
        // overwrite both.
        Map<String, Object> fields = new LinkedHashMap<>();

        fields.put("kind", event.getName());
        fields.put("desc", event.getDescription());
        fields.putAll(params);

        fillCommonParams(fields);

        // The sent body has the shape {"log": {fields}}, whereas the cached failure payload is the
        // inner fields object only.
        Map<String, Object> obj = new HashMap<>(1);
        obj.put("log", fields);
        String log = new JSONObject(obj).toString();
        LogUtils.error(new Object[]{log});

        new HttpRequest.Builder(HttpMethod.POST,
                System.getProperty("realname.track.url", "https://tracking.example/in_purchase/intermodal"))
                .setRetryTimes(1)
                .setCallback(new TrackCallback(fields) {
                    // Caches the JSON of the merged fields rather than the sent body, so the
                    // cached string lacks the outer log key.
                    @Override
                    public void onFailure(int code, String error) {
                        LogUtils.error(new Object[]{"track " + " send event fail fail="+payload});
                        if (payload != null){
                            EventCacheManager.getInstance().addEvent(payload.toString());
                        }
                    }
                })
                .setBody(log)
                .execute();
    }

    public static abstract class TrackCallback extends HttpCallback {

        public JSONObject payload;

        /**
         * Snapshot of the merged fields taken when the request is built, after the common fields
         * were added.
         */
        public TrackCallback(Map<String, Object> fields) {
            this.payload = new JSONObject(fields);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Object result) {
            LogUtils.error(new Object[]{"track " + "onResponse"});
        }

        /**
         * The response body is not used: it is logged and discarded as null.
         */
        @Override
        public Object parseResponse(String response) {
            LogUtils.error(new Object[]{"track " + "onParseResponse"});
            return null;
        }
    }
}
