package com.meta.android.sdk.realname.game;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meta.android.internal.sdk.realname.model.UserInfo;
import com.meta.android.sdk.realname.game.callback.InitCallback;
import com.meta.android.sdk.realname.game.mix.db.EventDataDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helper: one stand-in server a run, SDK init as a game calls it, and waiting on results. */
public final class SdkTesting {

    private static StandInServer server;

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer(0);
            server.useForSdk();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; results of requests arrive there. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** Inits the SDK against the stand-in; answers "code message" on failure, else the UserInfo. */
    public static Object init() throws Exception {
        server();
        // A new process each test: the event cache opens this test's database.
        EventDataDao.instance = null;
        AtomicReference<Object> result = new AtomicReference<>();
        RealNameSdk.init(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onInitSuccess(UserInfo userInfo) {
                result.set(userInfo);
            }

            @Override
            public void onInitFailed(int code, String message) {
                result.set(code + " " + message);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    public static UserInfo initOk() throws Exception {
        Object result = init();
        assertTrue(String.valueOf(result), result instanceof UserInfo);
        return (UserInfo) result;
    }
}
