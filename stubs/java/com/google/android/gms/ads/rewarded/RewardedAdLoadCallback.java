// Stand-in for the Google Mobile Ads SDK 19.x (stubs/, see README): no registry here serves that API.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public abstract void onRewardedAdLoaded();

    public abstract void onRewardedAdFailedToLoad(LoadAdError loadAdError);
}
