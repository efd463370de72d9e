/*
 * Tests of event tracking against the shared server. Events sent live must carry common fields,
 * and a send to an unreachable address must stay in the EventDataDao cache. A flush must send the
 * thirty oldest rows and delete only those, a row that is not JSON must not hold back the others,
 * and the host going to the background must flush the cache. Each test inits the SDK first, which
 * also resets the cache singleton. events is the server's list for the whole run, so checks filter
 * by kind.
 */
package com.meta.android.sdk.realname.game.mix.storage;

import static com.meta.android.sdk.realname.game.SdkTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meta.android.sdk.realname.game.SdkTesting;
import com.meta.android.sdk.realname.game.mix.api.UserSession;
import com.meta.android.sdk.realname.game.mix.db.EventCacheManager;
import com.meta.android.sdk.realname.game.mix.db.EventDataDao;
import com.meta.android.sdk.realname.game.mix.entity.EventData;
import com.meta.android.sdk.realname.game.mix.lifecycle.ForegroundTracker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private List<JSONObject> events;

    @Before
    public void start() throws Exception {
        // initOk clears EventDataDao.instance through SdkTesting.init, so cache() reads this
        // test's database.
        SdkTesting.initOk();
        events = SdkTesting.server().events;
    }

    private List<JSONObject> received(String kind) {
        return events.stream().filter(e -> kind.equals(e.optString("kind"))).collect(Collectors.toList());
    }

    /**
     * The singleton is read on every call because each init replaces it.
     */
    private static EventDataDao cache() {
        return EventDataDao.instance;
    }

    @Test
    public void eventReachesTheServerWithItsCommonFields() throws Exception {
        // Matching on this session's uid ignores LOGIN_SUCCESS events left by earlier tests.
        String uid = UserSession.getInstance().uid;
        await(() -> received(TrackEvents.LOGIN_SUCCESS.getName()).stream()
                .anyMatch(e -> uid.equals(e.optString("uuid"))));
        JSONObject event = received(TrackEvents.LOGIN_SUCCESS.getName()).stream()
                .filter(e -> uid.equals(e.optString("uuid"))).findFirst().get();
        assertEquals(TrackEvents.LOGIN_SUCCESS.getDescription(), event.getString("desc"));
        assertEquals("com.meta.android.internal.sdk.realname", event.getString("game_package"));
        assertEquals(10000, event.getInt("sdkversioncode"));
        assertTrue(event.has("onlyid") && event.has("kind_event_id") && event.has("local_timestamp"));
    }

    @Test
    public void failedSendLandsInTheCache() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port; closing the socket leaves nothing listening there,
        // so connections fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = System.getProperty("realname.track.url");
        // The tracking URL property is pointed at the closed port, then restored in finally so
        // later tests reach the server again.
        System.setProperty("realname.track.url", "http://127.0.0.1:" + closedPort + "/in_purchase/intermodal");
        try {
            Tracker.trackIdCardClick();
            await(() -> cache().count() == 1);
        } finally {
            System.setProperty("realname.track.url", url);
        }
        JSONObject cached = new JSONObject(cache().queryAll().get(0).getData());
        assertEquals(TrackEvents.IDCARD_CLICK.getName(), cached.getString("kind"));
    }

    @Test
    public void flushSendsThirtyOldestAndDeletesOnlyThose() throws Exception {
        // Caches 75 rows, with n running from 0 to 74.
        for (int i = 0; i < 75; i++) {
            EventCacheManager.getInstance().addEvent("{\"kind\":\"batch\",\"n\":" + i + "}");
        }
        EventCacheManager.getInstance().flushEvents();
        // One flush sends 30 rows and leaves 75 - 30 = 45 behind.
        await(() -> received("batch").size() == 30 && cache().count() == 45);
        List<EventData> kept = cache().queryAll();
        // The first row kept has n=30, so rows 0 to 29 were the ones sent and deleted; the 30th
        // received is n=29.
        assertEquals(30, new JSONObject(kept.get(0).getData()).getInt("n"));
        assertEquals(29, received("batch").get(29).getInt("n"));
    }

    @Test
    public void aRowThatIsNotJsonDoesNotBlockTheBatch() throws Exception {
        EventCacheManager.getInstance().addEvent("not json");
        EventCacheManager.getInstance().addEvent("{\"kind\":\"afterBadRow\"}");
        EventCacheManager.getInstance().flushEvents();
        // A count of 0 shows the row that is not JSON was removed along with the good one.
        await(() -> received("afterBadRow").size() == 1 && cache().count() == 0);
    }

    @Test
    public void goingToTheBackgroundFlushesTheCache() throws Exception {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        // The tracker is process-wide: earlier tests' activities, never stopped, are not counted.
        tracker.startedCount = tracker.resumedCount = 0;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        EventCacheManager.getInstance().addEvent("{\"kind\":\"background\"}");
        // Waits until the row is actually in the cache before going to the background.
        await(() -> cache().count() == 1);

        controller.pause().stop();
        // Moves the main looper's clock 700 ms ahead so work the tracker posts with a delay gets
        // to run.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        await(() -> cache().count() == 0);
        // The cached event reached the server exactly once.
        assertEquals(1, received("background").size());
    }
}
