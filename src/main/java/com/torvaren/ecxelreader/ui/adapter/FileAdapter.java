/*
 * Binds a list of FolderItem entries into RecyclerView rows and routes taps on them. In
 * onBindViewHolder each row is drawn as a folder, a zip archive or a document, checked in that
 * order. Position 0 is inflated from a layout with a native ad slot. Folder and zip taps go to the
 * OnFileAdapterListener given to setListener. A document tap opens the file after an interstitial
 * ad, and the more button opens a popup with share, shortcut, detail, delete and print. The
 * adapter keeps the caller's list reference, so edits to that list show once the adapter is
 * notified.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.bean.FolderItem;
import com.torvaren.ecxelreader.ui.activity.UnzipActivity;
import com.torvaren.ecxelreader.ui.fragment.DetailFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.FileHelper;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    /**
     * View type constants returned by getItemViewType: 1 for position 0 only and 0 for every other
     * row; onCreateViewHolder picks the layout from them.
     */
    private static final int ITEM_DEFAULT_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;

    private Context context;
    /**
     * Never null after construction, because the constructor swaps a null argument for an empty
     * list; getItemCount and the range check in onClick depend on this.
     */
    private List<FolderItem> data;
    /**
     * One formatter shared by every bind; SimpleDateFormat keeps mutable state, so it is only for
     * use on the main thread that binds rows.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Optional; while it is null, taps on folders and zips do nothing.
     */
    private OnFileAdapterListener listener = null;

    public FileAdapter(Context context, List<FolderItem> data) {
        this.context = context;
        this.data = data;

        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only position 0 gets the ad layout. Its holder still extends ViewHolder, so the same row
        // fields and click wiring apply to it.
        if(viewType == NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.file_item_ads, parent, false);
            return new NativeAdsViewHolder(view);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The ad view is filled only when the list has at least five rows, the remote style value
        // is 1 and a cached native ad exists; otherwise the slot stays as inflated. Binding of the
        // file item at this position continues in every case.
        if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE && data.size() >= 5) {
            NativeAd nativeAd = AdsUtil.getNativeListFile();
            if (RemoteConfigUtil.getStyleAdsHome() == 1L && nativeAd != null) {
                AdsUtil.populateUnifiedNativeAdView(context, nativeAd, ((NativeAdsViewHolder) holder).adView, false);
            }
        }
        // No offset is applied for the ad row, so position 0 binds data.get(0) like any other row.
        FolderItem folderItem = data.get(position);
        if (folderItem == null) return;

        try {
            // Branch order is directory, then zip path, then document, so an item that is both a
            // directory and has a zip path is drawn as a folder.
            if (folderItem.isDirectory()) {
                // getTimeCreated is used directly as epoch milliseconds, unlike the document
                // branch, which converts seconds.
                Date date = new Date(folderItem.getTimeCreated());
                holder.tvDate.setText(simpleDateFormat.format(date) + "");
                holder.tvTitle.setText(folderItem.getFolderName());
                holder.imgMore.setImageResource(R.drawable.ic_arrow_right);

                holder.imgThumb.setImageBitmap(null);
                holder.imgThumb.setImageResource(R.drawable.ic_folder_2);
            } else if(!TextUtils.isEmpty(folderItem.getZipPath())) {
                Date date = new Date(folderItem.getTimeCreated());
                holder.tvDate.setText(simpleDateFormat.format(date) + "");

                File file = new File(folderItem.getZipPath());
                holder.tvTitle.setText(file.getName());
                holder.imgMore.setImageResource(R.drawable.ic_arrow_right);

                holder.imgThumb.setImageBitmap(null);
                holder.imgThumb.setImageResource(R.drawable.ic_zip);
            } else if (folderItem.getDocumentItem() != null) {
                // getDateModified is in seconds and is scaled to milliseconds, e.g. 86400 becomes
                // 86400000; the long literal keeps the product in long arithmetic, so it cannot
                // overflow int.
                Date date = new Date(folderItem.getDocumentItem().getDateModified() * 1000L);
                holder.tvDate.setText(simpleDateFormat.format(date) + "");

                holder.tvTitle.setText(folderItem.getDocumentItem().getTitle());
                holder.imgMore.setImageResource(R.drawable.ic_more);
                // The icon resource is chosen by ExcelUtils.getThumb from the document's type
                // field.
                holder.imgThumb.setImageResource(ExcelUtils.getThumb(folderItem.getDocumentItem().type));
            } else {
                // An item with no directory flag, zip path or document is drawn as a blank folder
                // row, so a recycled holder keeps no text from an earlier row.
                holder.imgThumb.setImageResource(R.drawable.ic_folder_2);
                holder.tvTitle.setText("");
                holder.tvDate.setText("");
                holder.imgMore.setImageResource(R.drawable.ic_arrow_right);
            }
            // Set after every branch, so the scale type is the same for every icon.
            holder.imgThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);

        } catch (Exception e) {
            // Any exception thrown while binding is printed, and the row is left as far as it got
            // instead of stopping the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? NATIVE_AD_VIEW_TYPE : ITEM_DEFAULT_VIEW_TYPE;
    }

    /**
     * Adds the native ad view to the normal row fields; onBindViewHolder casts to this type only
     * when the view type is the ad type.
     */
    class NativeAdsViewHolder extends ViewHolder{

        NativeAdView adView;

        NativeAdsViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvDate;
        View btnMore;
        ImageView imgMore;
        ImageView imgThumb;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            imgThumb = view.findViewById(R.id.img_thumb);
            tvDate = view.findViewById(R.id.tv_date);
            btnMore = view.findViewById(R.id.btn_more);
            imgMore = view.findViewById(R.id.img_more);

            // The whole row and the more button share one listener, and onClick tells them apart
            // by view id.
            view.findViewById(R.id.parent_view).setOnClickListener(this);
            btnMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 while the holder has no bound row, and the upper check
            // covers a list that shrank since the last layout.
            int position = getAdapterPosition();
            if (position < 0 || position >= data.size()) return;

            FolderItem folderItem = data.get(position);
            if (folderItem == null) return;

            switch (view.getId()) {
                case R.id.parent_view:
                    // Click handling tests the zip path before the directory flag, the reverse of
                    // the order used when binding.
                    if(!TextUtils.isEmpty(folderItem.getZipPath())){
                        if(listener != null){
                            listener.onZipFileClicked(folderItem, position);
                        }
                    }
                    else if (folderItem.isDirectory()) {
                        if (listener != null) {
                            listener.onFolderClicked(folderItem, position);
                        }
                    } else {
                        // Any item that is neither a zip nor a directory is opened as a document
                        // here, and the listener is not called.
                        readDocument(folderItem.getDocumentItem());
                    }
                    break;

                case R.id.btn_more:
                    if(!TextUtils.isEmpty(folderItem.getZipPath())){
                        if(listener != null){
                            listener.onZipFileClicked(folderItem, position);
                        }
                    }
                    else if (folderItem.isDirectory()) {
                        if (listener != null) {
                            listener.onFolderClicked(folderItem, position);
                        }
                    } else {
                        // showPopupMore returns at once when the item has no document.
                        showPopupMore(folderItem.getDocumentItem(), view);
                    }
                    break;
            }
        }
    }

    /**
     * Opening waits for onAdClosed, so the document opens only once the interstitial flow reports
     * closed. onResetAds clears the cached interstitial of this type and starts loading a new one.
     */
    private void readDocument(DocumentItem documentItem) {
        // The ad type key depends on a remote config flag.
        String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(context, typeInter, new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ExcelUtils.readDocument(context, documentItem);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(typeInter, null);
                AdsUtil.loadAdInterstitial(context, typeInter);
            }
        });
    }

    private void showPopupMore(DocumentItem documentItem, View anchor){
        if(documentItem == null) return;

        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        // App shortcuts need API 25 (N_MR1), so the shortcut item is hidden on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            popupMenu.getMenu().findItem(R.id.btn_create_shortcuts).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(item -> onMoreClicked(item,  documentItem));
        popupMenu.show();
    }

    /**
     * Returns false in every case, including handled ones. Share casts context to Activity, so
     * this adapter must be built with an Activity context for that item.
     */
    private boolean onMoreClicked(MenuItem menuItem, DocumentItem documentItem) {
        if(menuItem == null || documentItem == null) return false;
        switch (menuItem.getItemId()){
            case R.id.btn_share:
                ExcelUtils.shareOtherFile((Activity) context, documentItem.getPath());
                break;
            case R.id.btn_create_shortcuts:
                ExcelUtils.addShortcut(context, documentItem);
                break;
            case R.id.btn_detail:
                showDetail(documentItem);
                break;
            case R.id.btn_delete:
                showDialogDelete(documentItem);
                break;
            case R.id.btn_print:
                showPreviewPrint(context, documentItem);
                break;
        }

        return false;
    }


    /**
     * Hands the file's bytes as they are to the print service, which opens its preview. Both
     * adapters' Print items come here.
     */
    static void showPreviewPrint(Context context, DocumentItem documentItem) {
        ((PrintManager) context.getSystemService(Context.PRINT_SERVICE)).print(documentItem.getTitle(), new PrintDocumentAdapter() {
            // Reports layout as finished with only the display name set; no content type or page
            // count is given, and true marks the layout as changed.
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentItem.getDisplayName()).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // Copies the file in 8192-byte chunks straight into the print destination. The
                // whole file is sent whatever pages were requested, which is why ALL_PAGES is
                // reported.
                try (InputStream in = new FileInputStream(documentItem.getPath()); OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of file; testing for > 0 also ends the loop on a
                    // zero-length read.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    // Any failure, including a missing file, ends the job through onWriteFailed
                    // with the exception message, which can be null.
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Casts context to UnzipActivity, so the Detail item needs the adapter to be created in that
     * activity.
     */
    private void showDetail(DocumentItem documentItem){
        if(documentItem == null) return;
        ((UnzipActivity) context).replaceFragment(DetailFragment.newInstance(documentItem));
    }

    private void showDialogDelete(DocumentItem documentItem) {
        if (context == null || documentItem == null) return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // The dialog is dismissed before the delete runs, so the result is reported only by a
        // toast.
        dialog.findViewById(R.id.tv_oke).setOnClickListener(view -> {
            dialog.dismiss();

            File file = new File(documentItem.getPath());
            // ExcelUtils.deleteAllFile is called only when FileHelper.deleteFile reports success.
            boolean isDeleteSuccess = FileHelper.deleteFile(context, file);
            if (isDeleteSuccess) {
                ExcelUtils.deleteAllFile(context, documentItem);
                Toast.makeText(context, context.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public FileAdapter setListener(OnFileAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callbacks for rows the adapter does not open itself; position is the adapter position at tap
     * time.
     */
    public interface OnFileAdapterListener {
        void onFolderClicked(FolderItem folderItem, int position);
        void onZipFileClicked(FolderItem folderItem, int position);
    }
}
