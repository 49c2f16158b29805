/* Stand-in for Play Billing, which no registry here serves (see README): the store answers
 * unpaid. */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
