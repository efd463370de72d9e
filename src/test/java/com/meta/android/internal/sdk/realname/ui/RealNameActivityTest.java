/*
 * Robolectric tests that drive the real-name screen the way a game does. Each test opens it with
 * RealNameSdk.openRealNameAuthActivity from a plain host activity and builds the started intent
 * into a RealNameActivity. It then clicks views and checks visibility, toasts, broadcasts and the
 * "code message" strings the SDK callback appends to results. Tests that need the server call
 * SdkTesting.initOk first. submit leaves posted work queued, so the loading state can still be
 * seen, while fill idles the main looper so local checks have already answered.
 */
package com.meta.android.internal.sdk.realname.ui;

import static com.meta.android.sdk.realname.game.SdkTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meta.android.internal.sdk.realname.R;
import com.meta.android.internal.sdk.realname.view.LoadingView;
import com.meta.android.sdk.realname.game.RealNameSdk;
import com.meta.android.sdk.realname.game.RealNameSdkTest;
import com.meta.android.sdk.realname.game.SdkTesting;
import com.meta.android.sdk.realname.game.mix.storage.TrackEvents;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.LongSupplier;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    /**
     * Each callback adds "code message", so an empty message shows as "[200 ]".
     */
    private final List<String> results = new ArrayList<>();
    /**
     * A fully set-up plain activity that acts as the game; activities it starts are read through
     * shadowOf.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens the screen as a game does; null when the SDK started no activity. */
    private ActivityController<RealNameActivity> start(boolean force) {
        RealNameSdk.openRealNameAuthActivity(game, force, (code, message) -> results.add(code + " " + message));
        // This is null when the SDK started nothing, as happens before init in opensOnlyAfterInit.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(RealNameActivity.class, intent).setup();
    }

    private RealNameActivity open(boolean force) {
        // open assumes a screen was started; if start returns null, this throws a
        // NullPointerException.
        return start(force).get();
    }

    /** Types both fields and presses submit; what it posts to the main looper has not run yet. */
    private static void submit(Activity screen, String name, String certNo) {
        ((TextView) screen.findViewById(R.id.et_name)).setText(name);
        ((TextView) screen.findViewById(R.id.et_card_no)).setText(certNo);
        // The click listener runs at once; anything it posts to the main looper is still queued.
        screen.findViewById(R.id.tv_submit_verify).performClick();
    }

    private static void fill(Activity screen, String name, String certNo) {
        submit(screen, name, certNo);
        // Idling drains the queued main-looper work, so a toast from a local check is already
        // shown.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnlyAfterInit() throws Exception {
        // After destroy, the open call answers 101 and starts no activity.
        RealNameSdk.destroy();
        assertNull(start(false));
        assertEquals("[101 初始化失败，重新初始化]", results.toString());
    }

    @Test
    public void localChecksShowAToastAndSendNothing() throws Exception {
        SdkTesting.initOk();
        RealNameActivity screen = open(false);
        // Told at once, in the local words: a sent request would answer later, in the server's.
        fill(screen, "", RealNameSdkTest.VALID_ID);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        // A 14-digit number, shorter than the 18-character VALID_ID, fails the local check.
        fill(screen, "张三", "11010519900307");
        assertEquals("身份证信息错误", ShadowToast.getTextOfLatestToast());
        // The form stays up and no loading view appears, which shows nothing was sent.
        assertTrue(!shown(screen, R.id.loading_view) && shown(screen, R.id.rl_real_name_dialog_view));
    }

    @Test
    public void verifiedSubmitShowsPhoneBindThenReports200() throws Exception {
        SdkTesting.initOk();
        RealNameActivity screen = open(false);
        // submit is used here, not fill, so the loading view can be checked before the response
        // arrives.
        submit(screen, "张三", RealNameSdkTest.VALID_ID);
        assertTrue(shown(screen, R.id.loading_view));

        // await keeps idling the main looper until the server's answer has shown the bind panel.
        await(() -> shown(screen, R.id.rl_bind_phone_dialog_view));
        assertTrue(!shown(screen, R.id.loading_view) && !shown(screen, R.id.rl_real_name_dialog_view));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first recorded broadcast's action is the host package name plus
        // "_META_REAL_NAME_UPDATE".
        assertEquals(game.getPackageName() + "_META_REAL_NAME_UPDATE", broadcasts.get(0).getAction());

        screen.findViewById(R.id.tv_no_bind).performClick();
        assertEquals("[200 ]", results.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingSpinnerKeepsItsStrokeWhenLaidOutAgain() throws Exception {
        SdkTesting.initOk();
        LoadingView spinner = open(false).findViewById(R.id.loading_view);
        // Measures with EXACTLY specs and lays the spinner out as a px-by-px square.
        IntConsumer layOut = px -> {
            int spec = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
            spinner.measure(spec, spec);
            spinner.layout(0, 0, px, px);
        };
        layOut.accept(300);
        float stroke = spinner.paint.getStrokeWidth();
        layOut.accept(200);
        layOut.accept(300);
        // After sizes 300, 200 and 300, the stroke must equal the first 300 value with zero
        // tolerance, so any width change that builds up across layouts fails the test.
        assertEquals(stroke, spinner.paint.getStrokeWidth(), 0f);
    }

    @Test
    public void resultAfterTheScreenIsDestroyedNoLongerReachesIt() throws Exception {
        SdkTesting.initOk();
        String kind = TrackEvents.DIALOG_SUCCESS.getName();
        List<JSONObject> events = SdkTesting.server().events;
        // The server and its event list are shared across the run, so successes are counted
        // relative to before.
        LongSupplier successes = () -> events.stream().filter(e -> kind.equals(e.optString("kind"))).count();
        long before = successes.getAsLong();
        ActivityController<RealNameActivity> controller = start(false);
        submit(controller.get(), "张三", RealNameSdkTest.VALID_ID);
        // The screen is destroyed before the queued response can be handled, because submit does
        // not idle the looper.
        controller.pause().stop().destroy();

        // Once the server has logged the success event, the request has finished even though the
        // screen is gone.
        await(() -> successes.getAsLong() > before);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // By then neither a broadcast, the bind panel nor a game callback may have appeared.
        assertTrue(!shown(controller.get(), R.id.rl_bind_phone_dialog_view) && results.isEmpty());
    }

    @Test
    public void closeReports109AndForceHidesIt() throws Exception {
        SdkTesting.initOk();
        // Opening with force true leaves the close icon GONE.
        assertEquals(View.GONE, open(true).findViewById(R.id.ivCloseReal).getVisibility());
        RealNameActivity screen = open(false);
        screen.findViewById(R.id.ivCloseReal).performClick();
        // Closing reports code 109 with the message "109cancel auth" and finishes the screen.
        assertEquals("[109 109cancel auth]", results.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void introLinkShowsTheIntroAndBackReturnsToTheForm() throws Exception {
        SdkTesting.initOk();
        RealNameActivity screen = open(false);
        // The intro link swaps the form for the intro panel, and back swaps them again.
        screen.findViewById(R.id.rl_parent_intro).performClick();
        assertTrue(shown(screen, R.id.ll_card_num_intro_dialog_view) && !shown(screen, R.id.rl_real_name_dialog_view));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(!shown(screen, R.id.ll_card_num_intro_dialog_view) && shown(screen, R.id.rl_real_name_dialog_view));
    }
}
