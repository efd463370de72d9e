/*
 * Runs one game session end to end under Robolectric. It starts a local StandInServer, points the
 * SDK at it, then makes three SDK calls in a fixed order: init, direct real-name auth, and the
 * auth screen, printing each callback's result. A shared counter rises once per callback, and each
 * step waits for the count to reach its number before the next step starts, so the calls never
 * overlap. The auth screen is driven by hand from the intent the SDK starts: its two fields are
 * filled, submit is clicked, and tv_no_bind is clicked once it is shown.
 */
package examples;

import static com.meta.android.sdk.realname.game.SdkTesting.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meta.android.internal.sdk.realname.R;
import com.meta.android.internal.sdk.realname.model.UserInfo;
import com.meta.android.internal.sdk.realname.ui.RealNameActivity;
import com.meta.android.sdk.realname.game.RealNameSdk;
import com.meta.android.sdk.realname.game.callback.InitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/** A game using the SDK against the stand-in server: mvn -B test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // Port 0 takes any free port. useForSdk writes that address into the realname.api.base
        // system property and both tracking-URL system properties.
        new StandInServer(0).useForSdk();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Both init callbacks increment it, so a failed init still lets the run go on to the next
        // step.
        AtomicInteger answers = new AtomicInteger();

        RealNameSdk.init(game, new InitCallback() {
            @Override
            public void onInitSuccess(UserInfo user) {
                System.out.println("onInitSuccess uid=" + user.getUid() + " nickName=" + user.getNickName()
                        + " age=" + user.getAge() + " realName=" + user.isRealName());
                answers.incrementAndGet();
            }

            @Override
            public void onInitFailed(int code, String message) {
                System.out.println("onInitFailed " + code + " " + message);
                answers.incrementAndGet();
            }
        });
        await(() -> answers.get() == 1);

        RealNameSdk.realNameAuth("张三", "110105199003071239", (code, message) -> {
            System.out.println("realNameAuth -> " + code + " " + message);
            answers.incrementAndGet();
        });
        await(() -> answers.get() == 2);

        RealNameSdk.openRealNameAuthActivity(game, false, (code, message) -> {
            System.out.println("openRealNameAuthActivity -> " + code + " " + message);
            answers.incrementAndGet();
        });
        // Robolectric records a started activity instead of launching it, so the screen is built
        // here from the intent the SDK sent.
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_name)).setText("李四");
        ((TextView) screen.findViewById(R.id.et_card_no)).setText("440304200108155670");
        screen.findViewById(R.id.tv_submit_verify).performClick();
        // isShown is true only when the view and all of its ancestors are visible.
        await(() -> screen.findViewById(R.id.tv_no_bind).isShown());
        System.out.println("verified; the phone-bind panel shows, the user taps \"not now\"");
        screen.findViewById(R.id.tv_no_bind).performClick();
        await(() -> answers.get() == 3);
    }
}
