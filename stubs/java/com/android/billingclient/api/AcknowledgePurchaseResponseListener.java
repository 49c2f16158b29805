/* Stand-in for Play Billing, which no registry here serves (see README): the store answers
 * unpaid. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
