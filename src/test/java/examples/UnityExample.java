/*
 * Calls MetaAdBridge's static methods the way a Unity game would. It gives UnityPlayer an
 * activity, calls enableDebug, binds an app key, and requests a video, an interstitial and a
 * banner. It then prints how many UnitySendMessage calls and toasts resulted.
 */
package examples;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.zalvazo.metaad.MetaAdBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Unity's part: the static calls a Unity game makes. mvn -B test -Dtest=UnityExample */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        MetaAdBridge.enableDebug(true, true);
        MetaAdBridge.bind(activity, "demo-app-key");
        MetaAdBridge.PlayVideoAds("1");
        MetaAdBridge.PlayInterstitialAds("2");
        MetaAdBridge.PlayerBannerAD("3");
        // Runs the tasks posted to the main looper, so any work the bridge posted there is done
        // before the counts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("Unity received " + UnityPlayer.messages.size() + " messages; toasts shown: "
                + ShadowToast.shownToastCount());
    }
}
