/* Stand-in for Google Mobile Ads, which no registry here serves (see README): every request is
 * filled at once with a plain placeholder ad, and the callbacks come on the main thread. */
package com.google.android.gms.ads.reward;

public class RewardItem {

    private final int amount;

    RewardItem(int amount) {
        // Unlike Firebase's real RewardItem interface, there is no getType here.
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
