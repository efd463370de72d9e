/*
 * Tests of MetaAdBridge, which forwards ad results to Unity. UnityPlayer.messages records each
 * message sent as object, method and text, and unity() renders and clears them. The setup before
 * each test turns debug toasts off, binds with key-1 and discards what that sent, so each test
 * sees only its own messages. Slot ids are passed as strings, and whether a slot fills or fails is
 * up to MetaAdApi.get().
 */
package com.zalvazo.metaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MetaAdBridgeTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** What Unity received since the last call, as method:message. */
    private static String unity() {
        // Each entry is rendered as object.method:message, with entries joined by ", ".
        String sent = UnityPlayer.messages.stream().map(m -> m[0] + "." + m[1] + ":" + m[2])
                .collect(Collectors.joining(", "));
        UnityPlayer.messages.clear();
        return sent;
    }

    @Before
    public void bind() {
        UnityPlayer.currentActivity = activity;
        // Debug is set before bind, so toasts stay off except where a test turns them on and binds
        // again.
        MetaAdBridge.enableDebug(false, false);
        MetaAdBridge.bind(activity, "key-1");
        unity();
    }

    @Test
    public void bindSendsTheKeyThenTheOutcome() {
        MetaAdBridge.bind(activity, "key-2");
        // Bind sends the key first and then the outcome; an empty key gives the failure outcome.
        assertEquals("MateADMangger.InitResult:key-2, MateADMangger.InitResult:成功", unity());
        MetaAdBridge.bind(activity, "");
        assertEquals("MateADMangger.InitResult:, MateADMangger.InitResult:失败", unity());
    }

    @Test
    public void videoEventsReachUnity() {
        MetaAdBridge.PlayVideoAds("7");
        assertEquals("MateADMangger.MetaAdVideoAdShow:播放成功, MateADMangger.SendStimulate:发放激励, "
                + "MateADMangger.MetaAdVideoAdComplete:完成", unity());
        // shownAd holds the callback of the last ad shown, cast here so click and skip can be
        // fired by hand.
        IAdCallback.IVideoIAdCallback video = (IAdCallback.IVideoIAdCallback) MetaAdApi.get().shownAd;
        video.onAdClick();
        video.onAdClickSkip();
        assertEquals("MateADMangger.MetaAdVideoAdClick:点击广告, MateADMangger.MetaAdVideoAdClosed:播放点击跳过", unity());
        // A slot id that is not a number makes playback fail.
        MetaAdBridge.PlayVideoAds("seven");
        assertEquals("MateADMangger.MetaAdVideoAdFailed:播放失败", unity());
    }

    @Test
    public void interstitialUsesBannerNamesAndBannerSendsNothing() {
        MetaAdBridge.PlayInterstitialAds("3");
        // Interstitial results reach Unity under the Banner method names.
        assertEquals("MateADMangger.BannerADShow:banner显示, MateADMangger.BannerClose:关闭", unity());
        MetaAdBridge.PlayInterstitialAds("0");
        // A failure message carries the code and reason, here 1003 for slot 0.
        assertEquals("MateADMangger.BannerFiled:失败代码： 1003失败原因：no ad for slot 0", unity());
        MetaAdBridge.PlayerBannerAD("2");
        // Playing a banner sends Unity nothing.
        assertEquals("", unity());
    }

    @Test
    public void cachedFinishedFollowsTheLastPlayedSlot() {
        // An empty slot leaves the cached-finished flag false; slot 7 then sets it true.
        MetaAdBridge.PlayVideoAds("");
        assertFalse(MetaAdBridge.hasVideoAdCachedFinished());
        MetaAdBridge.PlayVideoAds("7");
        assertTrue(MetaAdBridge.hasVideoAdCachedFinished());
        MetaAdBridge.PlayInterstitialAds("");
        assertFalse(MetaAdBridge.hasFullAdCachedFinished());
        MetaAdBridge.PlayInterstitialAds("3");
        assertTrue(MetaAdBridge.hasFullAdCachedFinished());
    }

    @Test
    public void toastsOnlyWhenEnabled() {
        MetaAdBridge.PlayVideoAds("1");
        ShadowLooper.idleMainLooper();
        // With debug off, playing an ad shows no toast.
        assertNull(ShadowToast.getLatestToast());
        MetaAdBridge.enableDebug(true, true);
        MetaAdBridge.bind(activity, "key-1");
        MetaAdBridge.PlayVideoAds("1");
        ShadowLooper.idleMainLooper();
        // After debug is enabled and bind is run again, the toast shows the last event's method
        // name.
        assertEquals("MetaAdVideoAdComplete", ShadowToast.getTextOfLatestToast());
    }
}
