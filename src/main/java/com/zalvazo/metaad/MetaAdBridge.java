/*
 * Bridges a Unity game to MetaAdApi for initialisation, video, interstitial and banner ads. Unity
 * calls the static methods, and each SDK callback is forwarded to the Unity object named by
 * METAAD_VIDEO_ADMGR through UnitySendMessage, with a method name and a text message. State is
 * held in static fields: bind stores the activity used for debug toasts, and the play methods
 * record the last slot string that the has…Finished checks read. enableDebug controls logging and
 * toasts.
 */
package com.zalvazo.metaad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.unity3d.player.UnityPlayer;

public class MetaAdBridge {
    private static final String METAAD_VIDEO_ADMGR = "MateADMangger";
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static boolean bIsDebug = false;
    private static boolean bIsShowToast = false;
    private static boolean bHasInit = false;

    private static String sVideoPos = "";
    private static Activity sCurrentActivity;
    private static String sFullPos = "";

    public static void enableDebug(boolean isDebug, boolean isShowToast) {
        bIsDebug = isDebug;
        bIsShowToast = isShowToast;
    }

     public static void bind(Activity activity , String APPkey)
    {
        // The app key itself is sent as an InitResult first, before the SDK reports success or
        // failure.
        SendMessageToUnity(METAAD_VIDEO_ADMGR, "InitResult", APPkey);
        sCurrentActivity = activity;
        // The SDK is initialised with UnityPlayer.currentActivity's application; the activity
        // passed in is kept only for toasts.
        MetaAdApi.get().init(UnityPlayer.currentActivity.getApplication(), APPkey, new InitCallback() {
            @Override
            public void onInitSuccess() {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "InitResult", "成功");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "InitResult", "失败");
            }
        });
    }

    public static  void  PlayVideoAds(String adSlideId)
    {
        // The slot string is stored before parsing, so hasVideoAdCachedFinished turns true even if
        // the string is not a number.
        sVideoPos = adSlideId;
        int adSlideIdCode=0;
        try {
            // A non-numeric id such as "abc" throws NumberFormatException (as does null), and the
            // request then goes out with slot 0.
            adSlideIdCode=Integer.parseInt(adSlideId);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        MetaAdApi.get().showVideoAd(adSlideIdCode, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {

//                手机端测试弹窗
                showToast(METAAD_VIDEO_ADMGR, "VideoAd show");
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdShow","播放成功");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                SendMessageToUnity(METAAD_VIDEO_ADMGR,  "MetaAdVideoAdFailed", "播放失败");
            }

            @Override
            public void onAdClick() {
                showToast(METAAD_VIDEO_ADMGR, "VideoAd clicked");
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdClick","点击广告");
            }

            @Override
            public void onAdClose() {
                showToast(METAAD_VIDEO_ADMGR, "VideoAd closed");
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdClosed","关闭播放页面");
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                // This sends MetaAdVideoAdComplete whatever the Boolean argument is.
                showToast(METAAD_VIDEO_ADMGR, "MetaAdVideoAdComplete");
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdComplete","完成");
            }

            @Override
            public void onAdReward() {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "SendStimulate","发放激励");
            }

            @Override
            public void onAdClickSkip() {
                // Skipping reports on the same MetaAdVideoAdClosed method as a normal close; only
                // the message text differs.
                showToast(METAAD_VIDEO_ADMGR, "VideoAd closed");
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdClosed","播放点击跳过");

            }
        });
    }

    public  static void PlayInterstitialAds(String adSilde)
    {
        sFullPos = adSilde;
        MetaAdApi.get().isInSupportVersion(3);
        int adSildeCode=0;
        try {
            adSildeCode=Integer.parseInt(adSilde);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // Interstitial events reach Unity under the Banner* method names, so the Unity side must
        // listen on those.
        MetaAdApi.get().showInterstitialAd(adSildeCode, new IAdCallback() {
            @Override
            public void onAdShow() {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "BannerADShow","banner显示");
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                // The code and reason are joined into one string; for example, code 3 with reason
                // "x" produces "失败代码： 3失败原因：x".
                SendMessageToUnity(METAAD_VIDEO_ADMGR,  "BannerFiled", "失败代码： "+errorCode + "失败原因："+errorMsg);
            }

            @Override
            public void onAdClick() {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "BannerClick","点击");
            }

            @Override
            public void onAdClose() {
                SendMessageToUnity(METAAD_VIDEO_ADMGR, "BannerClose","关闭");
            }
        });
    }


    public static void  PlayerBannerAD(String BannerAD)
    {
        MetaAdApi.get().isInSupportVersion(3);
        int bannerCode=0;
        try {
            bannerCode=Integer.parseInt(BannerAD);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        // All four callbacks are empty, so no banner event ever reaches Unity.
        MetaAdApi.get().showBannerAd(bannerCode, new IAdCallback() {
            @Override
            public void onAdShow() {

            }
            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {

            }
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });
    }


    // 是否视屏广告初始化完成
    public static boolean hasVideoAdCachedFinished()
    {
        // This is true once PlayVideoAds has received any non-empty string. The field is never
        // cleared, so the result does not track the SDK's real cache.
        return sVideoPos != null && sVideoPos.length() > 0;
    }


    //全屏广告
    public static boolean hasFullAdCachedFinished()
    {
        // Like the video check, this only reflects whether PlayInterstitialAds was last called
        // with a non-empty string.
        return sFullPos != null && sFullPos.length() > 0;
    }


    public static void showToast(String tag, final String message) {
        if (bIsDebug) {
            Log.i(tag, message);
        }

        // The toast is posted to the main looper because SDK callbacks may arrive on other
        // threads. It uses the application context, so it does not depend on the activity stored
        // by bind.
        if (bIsShowToast && sCurrentActivity != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sCurrentActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private static void SendMessageToUnity(String goName, String method, String message)
    {
        // Exceptions are only logged under "MetaAd", so a failed send never propagates into the
        // SDK callbacks.
        try {
            UnityPlayer.UnitySendMessage(goName,method,message);
        } catch (Exception e) {
            Log.w("MetaAd", "UnitySendMessage failed" + e.getMessage());
        }
    }
}
