// Stand-in for the Google Mobile Ads SDK 19.x (stubs/, see README): no registry here serves that API.
// A load always succeeds and reports it; show reports opened, then the earned reward (the amount
// that this stand-in's ad unit pays), then closed, each on the main thread after the call returns,
// as when the ad's own screen has been watched. A shown ad is used up.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static final int REWARD_AMOUNT = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        main.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        main.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem(REWARD_AMOUNT));
            callback.onRewardedAdClosed();
        });
    }
}
