// Stand-in for Google Play Billing 3.x (stubs/, see README): no registry here serves that API.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
