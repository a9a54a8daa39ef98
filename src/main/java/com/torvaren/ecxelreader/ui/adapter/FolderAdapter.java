/*
 * Lists folder paths and looks each one up in the shared map MyApplication.mMapFolder to find its
 * documents. A row shows the first document's folder name and the size of the map list as a file
 * count. Tapping it runs the read-file interstitial and, once closed, adds a DetailFolderFragment
 * to the MainActivity held as context. Rows whose path is empty, or whose map entry is missing or
 * empty, stay blank and have no click listener.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.DetailFolderFragment;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    /**
     * onCreateViewHolder ignores viewType and always inflates folder_item.
     */
    private static final int ITEM_DEFAULT_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;

    private Context context;
    /**
     * Held as passed without a null check, so getItemCount needs a non-null list.
     */
    private List<String> data;

    public FolderAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads by binding position rather than the position argument; during an ordinary bind the
        // two are equal.
        String folderPath = data.get(holder.getBindingAdapterPosition());
        // A recycled holder starts blank, so a row that returns below shows nothing of another's.
        holder.tvTitle.setText("");
        holder.tvPath.setText("");
        holder.root.setOnClickListener(null);
        if(!TextUtils.isEmpty(folderPath)) {
            // The map is read at bind time, so a change in a folder's documents shows only after
            // its row is rebound.
            List<DocumentItem> list = MyApplication.mMapFolder.get(folderPath);
            if(list == null || list.size() == 0) return;

            DocumentItem documentItem = list.get(0);
            if(documentItem == null) return;

            holder.tvTitle.setText(documentItem.getFolderName());
            // The count is the size of the whole map list, e.g. three documents give "3 " followed
            // by the files string.
            holder.tvPath.setText(list.size() + " " + context.getResources().getString(R.string.files));
            holder.root.setOnClickListener(v -> {
                // The path is the one bound with the folder name, not looked up at tap time.
                onFolderClicked(documentItem, folderPath);
            });
        }
    }

    /**
     * Navigation waits for onAdClosed. context must be a MainActivity.
     */
    private void onFolderClicked(DocumentItem item, String path) {
        // Uses the same remote-config-selected interstitial type as opening a single document.
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(context, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) context).addFragment(DetailFolderFragment.newInstance(path, item.getFolderName()), true);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(context, typeInter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports a different type, but every holder is a plain ViewHolder, so this
        // only keeps row 0's holder in its own recycle pool.
        return position == 0 ? NATIVE_AD_VIEW_TYPE : ITEM_DEFAULT_VIEW_TYPE;
    }

    class NativeAdsViewHolder extends ViewHolder{

        NativeAdView adView;

        NativeAdsViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle;
        private TextView tvPath;
        private View root;

        public ViewHolder(View view) {
            super(view);
            // root is the whole row view, used as the tap target.
            this.root = view;
            tvTitle = view.findViewById(R.id.tv_title);
            tvPath = view.findViewById(R.id.tv_path);
        }
    }
}
