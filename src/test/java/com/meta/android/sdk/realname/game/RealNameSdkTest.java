/*
 * Tests of RealNameSdk against the server that SdkTesting starts. Init must return the server's
 * account for this channel, and a blank device id must end in onInitFailed. realNameAuth must
 * reject a bad SDK state and empty fields locally, and otherwise pass the server's code and
 * message through. Results are collected as "code message" strings, and server-side accounts are
 * read directly to see what was stored.
 */
package com.meta.android.sdk.realname.game;

import static com.meta.android.sdk.realname.game.SdkTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.provider.Settings;

import com.meta.android.internal.sdk.realname.model.UserInfo;
import com.meta.android.sdk.realname.game.mix.api.UserSession;
import com.meta.android.sdk.realname.game.mix.device.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameSdkTest {

    /**
     * Passes both the local check and the server's check; RealNameActivityTest uses it too.
     */
    public static final String VALID_ID = "110105199003071239";

    private final List<String> results = new ArrayList<>();

    private void auth(String name, String certNo) {
        RealNameSdk.realNameAuth(name, certNo, (code, message) -> results.add(code + " " + message));
    }

    @Test
    public void initGivesTheAccountTheServerSent() throws Exception {
        UserInfo info = SdkTesting.initOk();
        // The server keys accounts by onlyId, which in this test equals AppInfo.getChannel().
        StandInServer.Account account = SdkTesting.server().accountsByOnlyId.get(AppInfo.getChannel());
        assertEquals(account.uuid, info.getUid());
        assertEquals(account.nickname, info.getNickName());
        assertFalse(info.isRealName());
    }

    @Test
    public void refusedLoginReachesOnInitFailed() throws Exception {
        // A device whose id is blank logs in with an empty onlyId, which the server refuses.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, " ");
        assertEquals("1001 onlyId is empty", SdkTesting.init());
    }

    @Test
    public void realNameAuthChecksStateAndFieldsThenPassesTheServerAnswer() throws Exception {
        // Before init, the call answers 101 synchronously, with no await needed.
        RealNameSdk.destroy();
        auth("张三", VALID_ID);
        SdkTesting.initOk();
        // The account is looked up by the current session id so its stored realName can be checked
        // later.
        StandInServer.Account account = SdkTesting.server().sessions.get(UserSession.getInstance().sessionId);
        auth("", VALID_ID);
        auth("张三", null);
        assertEquals("[101 初始化失败，重新初始化, 102 参数不能为空, 102 参数不能为空]", results.toString());
        // The three local rejections never reached the server, so nothing was stored.
        assertNull(account.realName);

        results.clear();
        // Differs from VALID_ID only in its last character, which the server rejects with 1103.
        auth("张三", "110105199003071238");
        await(() -> results.size() == 1);
        assertEquals("1103 invalid ID number", results.get(0));

        auth("张三", VALID_ID);
        await(() -> results.size() == 2);
        assertEquals("200 ok", results.get(1));
        assertEquals("张三", account.realName);
        assertEquals(VALID_ID, account.cardNo);

        // Once destroyed, the SDK answers 101 again even after a success.
        RealNameSdk.destroy();
        auth("张三", VALID_ID);
        assertEquals("101 初始化失败，重新初始化", results.get(2));
    }
}
