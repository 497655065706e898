package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the mobile ad SDK's reward video listener, which no registry here serves: the
 * callbacks that VideoAds receives.
 */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long position);

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
