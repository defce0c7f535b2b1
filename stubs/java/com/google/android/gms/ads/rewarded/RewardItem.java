// Stand-in for the Google Mobile Ads SDK 19.x (stubs/, see README): no registry here serves that API.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
