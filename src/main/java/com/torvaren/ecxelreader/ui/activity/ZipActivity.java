/*
 * Lists the documents held in MyApplication.mListAllDocument and collects the ones the user picks,
 * passing them on to SelectFolderActivity. The adapter is built on mListDocument itself, so
 * updateList refills that same list in place and then notifies the adapter. Item clicks come back
 * through onDocumentClicked, which mirrors each item's isSelected flag into mListSelected. The
 * select button needs at least one picked item, shows an interstitial, and only when it closes
 * sends the selection on under "EXTRA_LIST_FILE". A banner or native ad is added only when four or
 * more documents are shown.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.adapter.DocumentAdapter;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.AdmobBanner;
import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.ArrayList;
import java.util.List;

public class ZipActivity extends AppCompatActivity implements DocumentAdapter.OnDocumentAdapterListener {

    private RecyclerView recyclerView;

    /**
     * Backs the adapter directly, so it must be changed in place and never reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<DocumentItem> mListDocument = new ArrayList<>();
    /**
     * Holds the picked items in click order; it is read when the ad closes, so it reflects the
     * selection at that moment, not at the button press.
     */
    private ArrayList<DocumentItem> mListSelected = new ArrayList<>();

    private View layoutNoFile;
    private DocumentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip);
        setUpView();
    }

    private void setUpView() {
        recyclerView = findViewById(R.id.recyclerview);
        // The adapter must exist before LoadListTask runs, because updateList only notifies it
        // when it is non-null.
        adapter = new DocumentAdapter(this, mListDocument, true).setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        layoutNoFile = findViewById(R.id.layout_no_file);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            onBackPressed();
        });

        findViewById(R.id.btn_select_multi).setOnClickListener(v -> {
            if(mListSelected.size() > 0){
                showInter();
            } else {
                Toast.makeText(this, getString(R.string.please_select_a_file), Toast.LENGTH_SHORT).show();
            }
        });
        LoadListTask();
    }

    private void showInter() {
        // The remote config flag picks which interstitial key is used; the same key is reused in
        // onResetAds so the reload targets the same slot.
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(this, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Bundle bundle = new Bundle();
                // putParcelableArrayList needs an ArrayList of Parcelable, which is why the
                // selection field is typed ArrayList rather than List.
                bundle.putParcelableArrayList("EXTRA_LIST_FILE", mListSelected);
                Intent intent = new Intent(ZipActivity.this, SelectFolderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                // Clears the stored interstitial for this key and starts a new load, so the next
                // call has a fresh ad.
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(ZipActivity.this, typeInter);
            }
        });
    }

    private void initNative() {
        // Both branches fill the same native_view container; the flag only decides between a
        // medium-rectangle banner and a native layout with its shimmer placeholder.
        if (RemoteConfigUtil.XLSXViewer_Native_language()) {
            FrameLayout frameLayout = findViewById(R.id.native_view);
            AdsUtil.addAdmobBannerCustom(this, frameLayout, AdsUtil.getKeyBannerAd(this, "BANNER_NATIVE_LANGUAGE"), AdmobBanner.SIZE.MEDIUM_RECTANGLE);
        } else {
            FrameLayout frameLayout = findViewById(R.id.native_view);
            String keyNativeLanguage = ConstantsAd.getTypeNativeLanguage(RemoteConfigUtil.isUseNativeLanguageNew());
            AdsUtil.showNativeAds(this, keyNativeLanguage, frameLayout, R.layout.admob_native_language, R.layout.shimmer_native_language);
        }
    }

    private void LoadListTask() {
        // When the shared list is empty, updateList is not called, so the empty-state view keeps
        // whatever visibility the layout gives it.
        if(MyApplication.mListAllDocument.size() > 0){
            updateList(MyApplication.mListAllDocument);
        }
    }

    private void updateList(List<DocumentItem> list) {
        mListDocument.clear();
        for (int i = 0; i < list.size(); i++) {
            DocumentItem docItem = list.get(i);
            if (docItem != null) {
                // Clears any selection left on the shared items from earlier use, so every row
                // starts unselected and matches the empty mListSelected.
                docItem.isSelected = false;
                mListDocument.add(docItem);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (layoutNoFile != null) {
            // Visibility follows the size of the source list, which counts null entries that were
            // skipped above.
            layoutNoFile.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        }

        if(mListDocument.size() >= 4){
            initNative();
        }
    }

    // Keeps the selection list in sync with the item's toggled state.
    @Override
    public void onDocumentClicked(DocumentItem item, int position) {
        // The adapter has already toggled isSelected, so false means the item was just deselected
        // and true means it was just selected. For example, tapping A adds it, and tapping A again
        // removes the first entry whose path equals A's.
        if (item == null) return;
        if(item.isSelected == false) {
            for(int i = 0; i < mListSelected.size() ; i++){
                DocumentItem selected = mListSelected.get(i);
                if(selected.getPath().equals(item.getPath())){
                    mListSelected.remove(i);
                    return;
                }
            }
        } else {
            // No duplicate check is made here; each select adds one more entry.
            mListSelected.add(item);
        }
    }
}
