/*
 * Hosts LanguageFragment, and behaves differently depending on whether the screen was opened from
 * the splash flow. From splash, back is ignored and choosing a language opens MainActivity in a
 * new task and closes this screen. Otherwise, back or a choice just finishes it. showInter shows a
 * forced interstitial for typeInter and then continues the same way, whether the ad is dismissed
 * or fails to show.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.fragment.LanguageFragment;
import com.torvaren.ecxelreader.util.LanguageUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;

public class LanguageActivity extends AppCompatActivity implements LanguageFragment.OnLanguageListener {
    public static final String EXTRA_TYPE_INTER = "EXTRA_TYPE_INTER";
    public static final String EXTRA_FROM_SPLASH = "EXTRA_FROM_SPLASH";
    private String typeInter = "INTER_WELCOME";
    private boolean isFromSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so it takes effect before the layout is inflated.
        LanguageUtil.setLanguage(this);
        setContentView(R.layout.activity_language);
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, replacing the "INTER_WELCOME"
            // default.
            typeInter = getIntent().getStringExtra(EXTRA_TYPE_INTER);
            isFromSplash = getIntent().getBooleanExtra(EXTRA_FROM_SPLASH, false);
        }
        replaceFragment(LanguageFragment.newInstance(isFromSplash).setListener(this));
    }

    public void replaceFragment(Fragment fragment) {
        String backStackName = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call swaps the fragment in R.id.my_fragment and adds the change to the back stack
        // under the fragment's class name.
        transaction.replace(R.id.my_fragment, fragment);
        transaction.addToBackStack(backStackName);
        // Does not throw if the activity state was already saved; the change may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // From splash, super is not called, so back neither pops the fragment stack nor closes the
        // screen.
        if (!isFromSplash) {
            finish();
        }
    }

    @Override
    public void onLanguageSelected() {
        if (!isFromSplash) {
            finish();
        } else {
            startAndFinish();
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
                // The stored interstitial for this type is cleared once it shows, so the same ad
                // is not shown again.
                AdsUtil.setInterstitialAds(typeInter, null);
            }
        });
    }

    private void startAndFinish() {
        Intent i = new Intent(this, MainActivity.class);
        // MainActivity is started with NEW_TASK, and this screen finishes right after.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
