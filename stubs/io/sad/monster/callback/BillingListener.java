// Stand-in for the billing library's init listener (io.sad.monster), the one-argument target of
// AppPurchase.setBillingListener. No store is reached here.
package io.sad.monster.callback;

public interface BillingListener {
    /** code is a BillingClient.BillingResponseCode value. */
    void onInitBillingFinished(int code);
}
