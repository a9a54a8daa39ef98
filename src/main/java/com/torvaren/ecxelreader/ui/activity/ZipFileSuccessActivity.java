/*
 * Shows the path of a finished zip file and gives three ways out: back closes the screen, share
 * hands the path to ExcelUtils.shareOtherFile, and home shows an interstitial before opening
 * MainActivity. The path comes from the "EXTRA_ZIP_FILE_PATH" intent extra read in onCreate,
 * before setUpView uses it.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

public class ZipFileSuccessActivity extends AppCompatActivity {

    private String mFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_file_success);
        if(getIntent() != null){
            // getStringExtra returns null when the extra is absent, replacing the empty default;
            // setUpView's TextUtils.isEmpty check covers both null and empty.
            mFilePath = getIntent().getStringExtra("EXTRA_ZIP_FILE_PATH");
        }
        setUpView();
    }

    private void setUpView() {
        if(!TextUtils.isEmpty(mFilePath)){
            TextView tvPath = findViewById(R.id.tv_path);
            tvPath.setText(mFilePath);
        }
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.tv_home).setOnClickListener(view -> gotoHome());

        findViewById(R.id.tv_share).setOnClickListener(view -> {
            // The path is passed as is, even when it is empty or null.
            ExcelUtils.shareOtherFile(this, mFilePath);
        });
    }

    private void gotoHome() {
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(this, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(ZipFileSuccessActivity.this, MainActivity.class);
                // setFlags replaces any existing flags, so NEW_TASK is the only one set on this
                // intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing after the launch removes this screen, so back from MainActivity does
                // not return here.
                finish();
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                // Drops the stored interstitial for this key and reloads it for later calls.
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(ZipFileSuccessActivity.this, typeInter);
            }
        });
    }
}
