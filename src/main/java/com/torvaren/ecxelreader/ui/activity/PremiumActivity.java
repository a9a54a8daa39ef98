/*
 * Sells the store's subscriptions and one-time products. It copies them from AppPurchase into a
 * list shown as a two-column grid, preselects one, lets the adapter callback change the selection,
 * and buys the selected item when continue is tapped. A successful purchase and the ad callbacks
 * lead to MainActivity. The close button does too when the screen was opened from splash, and
 * otherwise just finishes. isFromSplash also decides how a purchase leads on: a plain start after
 * splash, a task-clearing restart otherwise.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.AdError;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.adapter.PaymentAdapter;
import com.torvaren.ecxelreader.util.LanguageUtil;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.callback.PurchaseListioner;
import io.sad.monster.dialog.AppPurchase;
import io.sad.monster.util.AdsUtil;

import java.util.ArrayList;
import java.util.List;

public class PremiumActivity extends AppCompatActivity implements PaymentAdapter.OnPaymentAdapterListener {

    public static final String EXTRA_FROM_SPLASH = "EXTRA_FROM_SPLASH";
    public static final String EXTRA_TYPE_INTER = "EXTRA_TYPE_INTER";

    private PaymentAdapter paymentAdapter;
    private RecyclerView recyclerView;
    private List<ProductDetails> mListDetails = new ArrayList<>();
    /**
     * Index into mListDetails of the product continue will buy; it can be -1 when the list is
     * empty.
     */
    private int mCurPositionPayment = 0;

    /**
     * When true, back is ignored and close and purchase continue on to MainActivity.
     */
    private boolean isFromSplash = false;

    private String typeInter = "INTER_WELCOME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanguageUtil.setLanguage(this);

        if (RemoteConfigUtil.isUseThemeChristmas()) {
            setContentView(R.layout.activity_premium_noel);
        } else {
            setContentView(R.layout.activity_premium);
        }

        if (getIntent() != null) {
            isFromSplash = getIntent().getBooleanExtra(EXTRA_FROM_SPLASH, false);
            typeInter = getIntent().getStringExtra(EXTRA_TYPE_INTER);
        }
        setUpView();
        showAd();
    }

    private void showAd() {
        FrameLayout bannerBottomPremium = findViewById(R.id.banner_premium_bottom);
        // The bottom banner uses the splash banner key rather than one of its own.
        String keyBannerBottom = AdsUtil.getKeyBannerAd(this, "BANNER_SPLASH");
        AdsUtil.addAdmobBanner(this, bannerBottomPremium, keyBannerBottom);
    }

    private void setUpView() {

        // Must run before the adapter is built, so the adapter gets the filled list and the
        // preselected position.
        initPurchase();

        recyclerView = findViewById(R.id.rv_iap);
        paymentAdapter = new PaymentAdapter(this, mListDetails, mCurPositionPayment).setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(paymentAdapter);
        setPurchaseListener();
        findViewById(R.id.btn_close).setOnClickListener(view -> {
            if (isFromSplash) {
                startAndFinish();
            } else {
                finish();
            }
        });

        findViewById(R.id.tv_continue).setOnClickListener(view -> {
            // The range check covers an empty list, where initPurchase leaves the position at -1,
            // and then nothing is bought.
            if (mCurPositionPayment >= 0 && mCurPositionPayment < mListDetails.size()) {
                ProductDetails skuDetail = this.mListDetails.get(mCurPositionPayment);
                AppPurchase.getInstance(this).purchase(this, skuDetail);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From splash, back is ignored, so the user leaves only by close or a purchase.
        if (!isFromSplash) {
            finish();
        }
    }

    @Override
    public void onPaymentAdapterListener(ProductDetails skuDetails, int position) {
        this.mCurPositionPayment = position;
    }

    private void setPurchaseListener() {
        AppPurchase.getInstance(this).setPurchaseListener(new PurchaseListioner() {
            @Override
            public void onProductPurchased(String productId, String transactionDetails) {
                // Display errors and a cancelled purchase are left unhandled, so the screen stays
                // as it is.
                if (isFromSplash) {
                    startAndFinish();
                } else {
                    restartActivity();
                }
            }

            @Override
            public void displayErrorMessage(String message) {

            }

            @Override
            public void onUserCancelBilling() {

            }
        });
    }

    /**
     * Clears the whole task so a fresh MainActivity starts.
     */
    private void restartActivity() {
        Intent intent = new Intent(PremiumActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void initPurchase() {
        try {
            this.mListDetails.clear();
            this.mListDetails.addAll(AppPurchase.getInstance(this).skuListSubsFromStore);
            this.mListDetails.addAll(AppPurchase.getInstance(this).skuListINAPFromStore);
            // Preselect the lifetime product, otherwise the last one
            this.mCurPositionPayment = this.mListDetails.size() - 1;
            // For example, with two subscriptions and a lifetime item at index 2, the position
            // becomes 2; with three products none named lifetime it stays 2 from the line above;
            // with none it is -1.
            for (int i = 0; i < this.mListDetails.size(); ++i) {
                if (mListDetails.get(i).getProductId().equals("lifetime")) {
                    this.mCurPositionPayment = i;
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInter() {
        Ads.getInstance().forceShowInterstitial(this, AdsUtil.getInterstitialAds(typeInter), new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                startAndFinish();
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                startAndFinish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // The stored ad is cleared as soon as it shows, so the same ad object is not shown
                // twice.
                AdsUtil.setInterstitialAds(typeInter, null);
            }
        });
    }

    /**
     * Unlike restartActivity, this keeps the existing task and only adds NEW_TASK.
     */
    private void startAndFinish() {
        Intent intent = new Intent(PremiumActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


}
