/*
 * Loads and shows a rewarded video through the ad SDK and reports the outcome back to the game.
 * `init` builds the ad object with this class as its listener, so it must run before `showVideo`.
 * `showVideo` requests an ad, and `onAdSuccess` plays it once it is ready. The result goes through
 * `sendReward` to `AppActivity.showVideoFinish`: 1 when the reward is granted, and 2 on a load
 * failure, a playback error or a close.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * 激励视频
 */
public class VideoAds extends Activity implements IRewardVideoAdListener {

    private static final String TAG = "VideoAds";
    private RewardVideoAd mRewardVideoAd = null;

    private Context appContext = null;

    public void init(Context appContext) {
        this.appContext = appContext;
        createVideo();
    }

    /**
     * 初始化奖励视频实例
     */
    private void createVideo() {
        Log.e(TAG, "==== 构造激励视频广告对象 ====");
        // The listener is this object, so every SDK callback below arrives here.
        mRewardVideoAd = new RewardVideoAd(appContext, "YOUR_REWARD_VIDEO_POS_ID", this);
    }

    public void showVideo() {
        Log.e(TAG, "==== 请求加载视频广告 ====");
        // The ad request gives up after 3000 ms.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(params);
    }

    public void sendReward(final int isSuccess) {
        // The Handler binds to the calling thread's looper. The result is delivered 200 ms later,
        // and `appContext` must be an AppActivity or the cast throws ClassCastException.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((AppActivity) appContext).showVideoFinish(isSuccess);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "==== 销毁激励视频广告 ====");
        mRewardVideoAd.destroyAd();
        super.onDestroy();
    }

    @Override
    public void onAdSuccess() {
        Log.e(TAG, "==== 请求视频广告成功 ====");
        // The ad is shown only if the SDK reports it ready. Otherwise nothing is shown and no
        // result is sent from here.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            Log.e(TAG, "==== 播放视频广告 ====");
        }
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(TAG, "==== 请求广告失败1 ====" + s);
    }

    @Override
    public void onAdFailed(int code, String s) {
        Log.e(TAG, "==== 请求广告失败2 ====code: " + code + "错误描述: " + s);
        Toast.makeText(appContext, "视频获取失败，请稍后重试", Toast.LENGTH_LONG).show();
        sendReward(2);
    }

    @Override
    public void onAdClick(long position) {
        // Position is in milliseconds and is cut down to whole seconds, so 4500 logs as 4.
        Log.e(TAG, "==== 视频广告被点击，当前播放进度 ====" + position / 1000 + " 秒");
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayError(String s) {
        Log.e(TAG, "==== 视频播放错误 ====" + s);
        Toast.makeText(appContext, "视频播放失败，请稍后重试", Toast.LENGTH_LONG).show();
        sendReward(2);
    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onVideoPlayClose(long position) {
        Log.e(TAG, "==== 视频广告被关闭，当前播放进度 ====" + position / 1000 + " 秒");
        // Closing always sends 2, even if `onReward` has already sent 1.
        sendReward(2);
    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }

    @Override
    public void onReward(Object... objects) {
        Log.e(TAG, "==== 视频播放完成，给奖励 ====");
        sendReward(1);
    }
}
