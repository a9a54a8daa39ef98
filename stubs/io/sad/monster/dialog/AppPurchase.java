// Stand-in for the ad library's billing manager (io.sad.monster). No store is reached and nothing
// touches the network. It answers unpaid: isPurchased() is false unless setPurchased(true) was
// called, the store product lists are empty, and purchase() never makes the app paid.
package io.sad.monster.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import io.sad.monster.callback.BillingListener;
import io.sad.monster.callback.PurchaseListioner;
import io.sad.monster.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class AppPurchase {
    private static final String TAG = "AppPurchase";
    private static AppPurchase instance;

    public final List<ProductDetails> skuListSubsFromStore = new ArrayList<>();
    public final List<ProductDetails> skuListINAPFromStore = new ArrayList<>();

    private final Context context;
    private boolean purchased;
    private PurchaseListioner purchaseListener;

    private AppPurchase(Context context) {
        this.context = context.getApplicationContext();
        this.purchased = SharePreferenceUtils.getIsPurchase(this.context);
    }

    public static synchronized AppPurchase getInstance(Context context) {
        if (instance == null) {
            instance = new AppPurchase(context);
        }
        return instance;
    }

    /** Formatted price of the first subscription phase, or of the one-time offer. */
    public static String getPrice(ProductDetails productDetails) {
        if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()
                    && !offers.get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
                return offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            }
            return "";
        }
        ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
        return offer == null ? "" : offer.getFormattedPrice();
    }

    /** No store here: the product lists stay empty. */
    public void initBilling(Application application) {
        Log.d(TAG, "initBilling: no store in this build");
    }

    /** Keeps the flag and stores it where SharePreferenceUtils.getIsPurchase reads it. */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
        SharePreferenceUtils.setIsPurchase(context, purchased);
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** Billing setup "finishes" at once, unavailable; timeoutMs has nothing to wait for. */
    public void setBillingListener(BillingListener listener, int timeoutMs) {
        if (listener != null) {
            listener.onInitBillingFinished(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        }
    }

    public void setPurchaseListener(PurchaseListioner listener) {
        this.purchaseListener = listener;
    }

    /** No store to buy from: reports the error and leaves the app unpaid. */
    public void purchase(Activity activity, ProductDetails productDetails) {
        if (purchaseListener != null) {
            purchaseListener.displayErrorMessage("Billing is not available");
        }
    }
}
