/*
 * Forwards game analytics to the Umeng SDK through one shared instance whose `init` must run
 * first, because every reporting method reads the static context it stores. Most methods take a
 * single `#`-separated string from the script side and split it into an event name plus
 * parameters. `uMengStatistics` reports the events in a fixed list only once, keeping a per-event
 * counter in shared preferences. Level progress goes through `levelStatistics`, which maps numeric
 * status codes to start, finish or fail calls.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 友盟统计
 */
public class UumengAD {
    /**
     * Created on the first `getInstance` call and reused after that.
     */
    private static UumengAD instance;
    private static Context appContext;
    private String TAG = "UumengAD";

    public static UumengAD getInstance() {
        if (instance == null) {
            instance = new UumengAD();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
        UMGameAgent.init(appContext);
    }

    // 统计的事件
    public void onEvent(String str) {
        // Expects "name#type#tip": "Open_Shop#coin#5" sends event Open_Shop with type=coin and
        // tip=5. Fewer than three parts throws ArrayIndexOutOfBoundsException, and extra parts are
        // ignored.
        String[] strs = str.split("#");
        String name = strs[0];
        String type = strs[1];
        String tip = strs[2];
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("tip", tip);
        MobclickAgent.onEvent(appContext, name, map);
        Log.e(TAG, "==== 友盟统计 ====" + name + " " + type + " " + tip);
    }


    // 漏斗、转化统计，列表中的事件只统计一次
    public void uMengStatistics(String str) {
        String[] strs = str.split("#");
        String name = strs[0];

        // Each name in this list is sent at most once, for as long as its counter stays in the
        // preferences. Any other name is sent on every call.
        final String[] eventName = new String[]{"Splash_Ads_Normal", // 开屏广告正常
                "Splash_Ads_Abnormal", // 开屏广告异常
                "Splash_Ads_Click", // 开屏广告点击
                "ConEvent_Page_Loading", // loading启动界面
                "CertificationSuccess", // 认证成功
                "CertificationFail", // 认证失败
                "ConEvent_Page_Home", // 主界面
                "First_Battle_Start", // 第一关卡开始
                "First_Battle_End", // 第一关卡结束
                "Second_Battle_Start", // 第二关卡开始
                "Second_Battle_End"// 第二关卡结束
        };
        int index = Arrays.asList(eventName).indexOf(name);
        if (index >= 0) {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            // The counter is keyed by the event name and reads 0 when the event has never been
            // sent.
            int eventCount = sharedPreferences.getInt(name, 0);
            if(eventCount>0){
                Log.e(TAG, "uMengStatistics: "+name+"只统计一次");
                return;
            }
            eventCount++;
            // `commit` writes synchronously, so the marker is stored before the event is reported.
            sharedPreferences.edit().putInt(name, eventCount).commit();
        }
        // These parts are read only after the once-check, so a repeated listed event returns
        // before it needs them.
        String describe = strs[1];
        String count = strs[2];
        HashMap<String, String> map = new HashMap<>();
        map.put("describe", describe);
        map.put("count", count);
        MobclickAgent.onEvent(appContext, name, map);
        Log.e(TAG, "==== 友盟统计(漏斗,转化) ====" + name + " " + describe + " " + count);
    }

    public void propUseCountStatistics(String str) {
        String[] strs = str.split("#");
        String itemName = strs[0];
        // Input such as "bomb#2#7" reports 2 uses of bomb at level 7. A non-numeric count or level
        // throws NumberFormatException.
        int count = Integer.parseInt(strs[1]);
        int level = Integer.parseInt(strs[2]);
        UMGameAgent.use(itemName, count, level);
        Log.e(TAG, "==== 友盟关卡道具使用数量统计 ====" + itemName + " " + count + " " + level);
    }

    public void levelStatistics(int level, int status) {
        Log.e(TAG, "==== 2友盟通关数据打点 ====" + level + "  " + status);
        // Status 1 starts, 2 finishes and 3 fails level "lv"+level, so level 5 becomes "lv5". Any
        // other status is only logged.
        if (1 == status) {
            UMGameAgent.startLevel("lv" + level);
            Log.e(TAG, "==== startLevel ====" + level);
        } else if (2 == status) {
            UMGameAgent.finishLevel("lv" + level);
            Log.e(TAG, "==== finishLevel ====" + level);
        } else if (3 == status) {
            UMGameAgent.failLevel("lv" + level);
            Log.e(TAG, "==== failLevel ====" + level);
        }
    }
}
