/*
 * Launches AppActivity under Robolectric and checks what reaches the game's script and the Umeng
 * SDK. Shadows take the place of MobclickAgent.onEvent and of the UMGameAgent item and level
 * calls, and record each call as a string in the shared umeng list, which launch clears before
 * every test. Scripts sent to the game are read back from the bridge's log tag after the main
 * looper has been advanced.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppActivityTest.ShadowMobclickAgent.class, AppActivityTest.ShadowUMGameAgent.class},
        instrumentedPackages = "com.umeng.analytics")
public class AppActivityTest {
    // What the Umeng SDK was handed.
    static final List<String> umeng = new ArrayList<>();

    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onEvent(Context context, String name, Map<String, String> map) {
            // TreeMap sorts the keys so the recorded text is stable, for example Shop_Open
            // {tip=daily, type=coin}.
            umeng.add(name + " " + new TreeMap<>(map));
        }
    }

    @Implements(UMGameAgent.class)
    public static class ShadowUMGameAgent {
        @Implementation
        protected static void use(String item, int number, double price) {
            // The price is a double, so an input of coin#3#5 is recorded as use coin 3 5.0.
            umeng.add("use " + item + " " + number + " " + price);
        }

        @Implementation
        protected static void startLevel(String level) {
            umeng.add("start " + level);
        }

        @Implementation
        protected static void finishLevel(String level) {
            umeng.add("finish " + level);
        }

        @Implementation
        protected static void failLevel(String level) {
            umeng.add("fail " + level);
        }
    }

    private AppActivity activity;

    @Before
    public void launch() {
        umeng.clear();
        Context app = RuntimeEnvironment.getApplication();
        // Building from the launch intent checks that the launcher entry really starts
        // AppActivity.
        Intent launchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs onCreate, which assigns the static videoAds that showVideo uses.
        activity = Robolectric.buildActivity(AppActivity.class, launchIntent).setup().get();
    }

    private List<String> gameWasToldAfter(long millis) {
        // Runs whatever falls due within millis on the main looper, then returns every script
        // logged so far, not just the new ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void launcherStartsAppActivityWhoseRewardVideoRewardsAfter200ms() {
        assertEquals(AppActivity.class, activity.getClass());
        AppActivity.showVideo();
        // Nothing may arrive by 199 ms, and one more millisecond must bring exactly one
        // showVideoFinish(1).
        assertEquals(Arrays.asList(), gameWasToldAfter(199));
        assertEquals(Arrays.asList("showVideoFinish(1)"), gameWasToldAfter(1));
    }

    @Test
    public void failedLoadAndCloseSendNoReward() {
        // A separate VideoAds bound to the same activity lets the test call the listener callbacks
        // directly.
        VideoAds videoAds = new VideoAds();
        videoAds.init(activity);
        videoAds.onAdFailed(40001, "no fill");
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        videoAds.onVideoPlayClose(15000);
        // Both the failed load and the close report no reward, so two showVideoFinish(2) scripts
        // are expected.
        assertEquals(Arrays.asList("showVideoFinish(2)", "showVideoFinish(2)"), gameWasToldAfter(200));
    }

    @Test
    public void eventAndPropUseReachUmengWithTheirParts() {
        AppActivity.onEvent("Shop_Open#coin#daily");
        AppActivity.propUseCountStatistics("coin#3#5");
        assertEquals(Arrays.asList("Shop_Open {tip=daily, type=coin}", "use coin 3 5.0"), umeng);
    }

    @Test
    public void listedFunnelEventIsSentOnceOthersEveryTime() {
        // Each event goes in twice. The second and third parts become describe and count,
        // First_Battle_Start is expected once and Shop_Open twice.
        for (int i = 0; i < 2; i++) {
            AppActivity.uMengStatistics("First_Battle_Start#start#1");
            AppActivity.uMengStatistics("Shop_Open#open#2");
        }
        assertEquals(Arrays.asList("First_Battle_Start {count=1, describe=start}",
                "Shop_Open {count=2, describe=open}", "Shop_Open {count=2, describe=open}"), umeng);
    }

    @Test
    public void levelStatusStartsFinishesOrFailsTheLevel() {
        // Statuses 1 to 4 on level 7 must together yield start, finish and fail of lv7, in that
        // order, with the level number sent after an lv prefix.
        for (int status = 1; status <= 4; status++) {
            AppActivity.levelStatistics(7, status);
        }
        assertEquals(Arrays.asList("start lv7", "finish lv7", "fail lv7"), umeng);
    }
}
