/*
 * Shows a list of document entries in a RecyclerView and runs the actions a user takes on each
 * one. It works in one of two modes fixed at construction. In select mode, a tap toggles a
 * checkbox and reports the item to a listener. Otherwise, each row offers open, favorite, edit and
 * a "more" menu, and position 1 uses a native-ad layout. Opening and editing share a preferences
 * counter that can first show a rating dialog. After that an interstitial ad is shown, and the
 * real action runs only when the ad closes. Partial rebinds with the favorite payload refresh just
 * the star icon.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.torvaren.ecxelreader.rating.RatingAppDialog;
import com.torvaren.ecxelreader.rating.RatingCallbackListener;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.DetailFragment;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.FileHelper;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.ads.Ads;
import io.sad.monster.ads.AppOpenManager;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder to choose the
     * row layout.
     */
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private static final int ITEM_DEFAULT_VIEW_TYPE = 0;
    /**
     * Date pattern for the date half of the subtitle built in onBindViewHolder.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    private List<DocumentItem> data;

    private Context context;

    /**
     * Select mode hides the more, favorite and edit buttons and shows a checkbox. It also turns
     * off the ad slot at position 1.
     */
    private boolean isSelect;

    /**
     * Last position tapped in select mode, or -1 before any tap. It lets the previously tapped row
     * be rebound when a new one is tapped.
     */
    private int mCurPosition = -1;
    /**
     * Payload marker passed to notifyItemChanged after a favorite toggle. A partial bind that
     * carries it refreshes only the favorite icon.
     */
    private String PAYLOAD_FAVORITE = "PAYLOAD_FAVORITE";
    /**
     * Gate for filling the ad row with a native ad. It does not change the view type, so position
     * 1 still gets the ad layout when this is false.
     */
    private boolean isShowNativeOnFileList = false;

    /**
     * Replaces the list reference wholesale and rebinds every row, because no diff against the old
     * list is computed.
     */
    public void filterList(List<DocumentItem> documentItems) {

        this.data = documentItems;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The ad slot is fixed at position 1, and it takes a real data index rather than shifting
        // items. For example, with three items, index 1 is still bound from data.get(1) into the
        // ad layout.
        if (!isSelect && position == 1) {
            return NATIVE_AD_VIEW_TYPE;
        }
        return ITEM_DEFAULT_VIEW_TYPE;
    }

    public DocumentAdapter(Context context, List<DocumentItem> data, boolean isSelect) {
        this.context = context;
        this.data = data;
        // A null list becomes an empty one, so getItemCount and the bounds checks can call
        // data.size() safely.
        if (null == data) {
            this.data = new ArrayList<>();
        }
        this.isSelect = isSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both view types end up as a ViewHolder, because NativeAdsViewHolder extends it. That is
        // why onBindViewHolder can take one holder type and cast down only for the ad.
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            View unifiedNativeLayoutView = LayoutInflater.from(context)
                    .inflate(R.layout.document_item_ads, parent, false);
            return new NativeAdsViewHolder(unifiedNativeLayoutView);

        } else {
            return new ViewHolder(inflater.inflate(R.layout.document_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The ad is filled only if all three hold: the flag is on, there are at least two items
        // (so index 1 exists), and AdsUtil has a cached native ad. If no ad is available, the ad
        // view is simply left unpopulated.
        if (isShowNativeOnFileList) {
            if (data.size() >= 2 && getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
                NativeAd unifiedNativeAd = AdsUtil.getNativeListFile();
                if (unifiedNativeAd != null) {
                    AdsUtil.populateUnifiedNativeAdView(context, unifiedNativeAd, ((NativeAdsViewHolder) holder).adView, true);
                }
            }
        }
        DocumentItem item = data.get(position);
        if (item == null) {
            return;
        }

        holder.tvTitle.setText(item.getTitle());
        holder.tvTitle.setSelected(true);
        // getDateModified is treated as seconds and multiplied to milliseconds for Date. For
        // example, a value of 60 becomes 60000 ms.
        Date date = new Date(item.getDateModified() * 1000L);
        // The subtitle joins the size text and the formatted date, giving a result shaped like
        // "<size> | dd-MM-yyyy".
        holder.tvDate.setText(item.getSize() + " | " + simpleDateFormat.format(date));
        holder.imgThumb.setImageResource(ExcelUtils.getThumb(item.type));
        boolean isFavorite = ExcelUtils.checkFileIsFavorite(item);
        holder.imgFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_press : R.drawable.ic_favorite_normal);
        holder.btnMore.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.btnFavorite.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.btnEdit.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.btnCheck.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // The checkbox icon shows the item's own isSelected flag. The flag is flipped in onClick
        // before the row is rebound.
        holder.btnCheck.setImageResource(item.isSelected ? R.drawable.ic_checkbox_select :
                R.drawable.ic_checkbox_unselect);

    }

    private boolean isScale = false;

    /**
     * Marks the scale flag and rebinds one row. Positions outside the list are ignored, so an
     * out-of-range index never reaches notifyItemChanged.
     */
    public void scale(int currentPos) {
        if (currentPos < 0 || currentPos >= data.size()) {
            return;
        }
        isScale = true;
        notifyItemChanged(currentPos);
    }

    /**
     * Shrinks the view to 90% over one second, pivoting on its left-bottom corner. setFillAfter
     * holds the shrunken state until the end listener clears it, which snaps the view back to full
     * size.
     */
    public void scaleView(View v) {
        Animation anim = new ScaleAnimation(
                1f, 0.9f, // Start and end values for the X axis scaling
                1f, 0.9f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(1000);
        v.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Plays a centre-pivoted shrink to 90% together with the shake animation from resources. The
     * shake runs twice, because its repeat count is 1, at 500 ms per run. Clearing on end restores
     * the view, since neither animation keeps its final state.
     */
    public void scaleAndShakeView(View v) {
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation anim = new ScaleAnimation(
                1f, 0.9f, // Start and end values for the X axis scaling
                1f, 0.9f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(false);
        anim.setDuration(1000);

        Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.shake_anim);
        v.startAnimation(anim2);
        anim2.setFillAfter(false);
        anim2.setRepeatCount(1);
        anim2.setDuration(500);

        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim2);

        v.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // With no payloads, super delegates to the two-argument onBindViewHolder for a full bind.
        // With payloads, only the favorite icon is updated.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            try {
                DocumentItem item = data.get(position);
                if (item == null) {
                    return;
                }

                if (payloads.contains(PAYLOAD_FAVORITE)) {
                    boolean isFavorite = ExcelUtils.checkFileIsFavorite(item);
                    holder.imgFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_press : R.drawable.ic_favorite_normal);
                }
            } catch (Exception e) {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's child views once, and routes taps on the whole row and on the three action
     * buttons to one onClick. The same onClick is used by both view types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvType;
        ImageView imgThumb;
        ImageView imgType;
        ImageView imgFavorite;
        TextView tvSize;
        TextView tvDate;
        View btnMore;
        View btnFavorite;
        View btnEdit;
        ImageView btnCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            imgType = itemView.findViewById(R.id.img_type);
            imgFavorite = itemView.findViewById(R.id.img_favorite);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvDate = itemView.findViewById(R.id.tv_date);
            btnMore = itemView.findViewById(R.id.btn_more);
            btnCheck = itemView.findViewById(R.id.btn_check);
            btnFavorite = itemView.findViewById(R.id.btn_favorite);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            itemView.findViewById(R.id.parent_view).setOnClickListener(this);
            btnFavorite.setOnClickListener(this);
            btnEdit.setOnClickListener(this);
            btnMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be -1 while the layout is changing. The range check drops
            // such taps, along with any that are stale after filterList shrinks the list.
            final int position = getAdapterPosition();
            if (position >= 0 && position < data.size()) {
                DocumentItem item = data.get(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.parent_view:
                        if (isSelect) {
                            item.isSelected = !item.isSelected;
                            // Both the newly tapped row and the previously tapped row are rebound.
                            // This only redraws them; the previous item's isSelected flag is not
                            // cleared, so several items can stay selected at once.
                            int previousPosition = mCurPosition;
                            mCurPosition = position;
                            notifyItemChanged(position);
                            if (previousPosition >= 0 && previousPosition < data.size()) {
                                notifyItemChanged(previousPosition);
                            }

                            if (listener != null) {
                                listener.onDocumentClicked(item, position);
                            }
                        } else {
                            readDocument(item);
                            // Posts a plain string event on the default EventBus. Any subscriber
                            // registered for String is notified that a document was opened from
                            // the list.
                            EventBus.getDefault().post("EVENT_BUS_UPDATE_RECENT");
                        }
                        break;
                    case R.id.btn_more:
                        showPopupMore(item, view);
                        break;
                    case R.id.btn_favorite:
                        ExcelUtils.toggleFavorite(context, item);
                        // Sends the favorite payload, so the three-argument onBindViewHolder
                        // redraws only the star and not the whole row.
                        notifyItemChanged(position, PAYLOAD_FAVORITE);
                        break;
                    case R.id.btn_edit:
                        editDocument(item);
                        break;
                }
            }
        }
    }

    /**
     * Holder for the ad layout at position 1. It holds the NativeAdView that AdsUtil fills in
     * onBindViewHolder.
     */
    class NativeAdsViewHolder extends DocumentAdapter.ViewHolder {

        NativeAdView adView;

        NativeAdsViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.ad_view);
        }
    }

    public boolean isShowNativeOnFileList() {
        return isShowNativeOnFileList;
    }

    public void setShowNativeOnFileList(boolean showNativeOnFileList) {
        isShowNativeOnFileList = showNativeOnFileList;
    }

    /**
     * Counts this edit in the shared open/edit counter before checking for a rating prompt. The
     * same counter is also raised by readDocument.
     */
    private void editDocument(DocumentItem item) {

        SharePrefUtils.putPrefRatedAppEdit(context, SharePrefUtils.getPrefRatedAppEdit(context) + 1);
        if (isShowRating()) {
            new RatingAppDialog(context, new RatingCallbackListener() {
                @Override
                public void onLaterCallback() {
                    // Choosing "later" continues with the edit. Choosing to rate only disables the
                    // next app-open ad on resume and does not start the edit.
                    startEdit(item);
                }

                @Override
                public void onRatingCallback() {
                    AppOpenManager.getInstance().disableAppResume();
                }
            }).show();
        } else {
            startEdit(item);
        }
    }

    private void startEdit(DocumentItem item) {
        // The interstitial slot is picked by a remote-config flag. The edit starts in onAdClosed,
        // so it waits until the interstitial flow reports the ad is closed.
        String inter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(context, inter, new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ExcelUtils.editDocument(context, item);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                // On reset, the cached interstitial for this slot is cleared and a new load is
                // started, ready for the next action.
                AdsUtil.setInterstitialAds(inter, null);
                AdsUtil.loadAdInterstitial(context, inter);
            }
        });
    }

    private boolean isShowRating() {
        int countOpenFileEdit = SharePrefUtils.getPrefRatedAppEdit(context);
        // The prompt appears only while the app is not marked as rated, and only when the counter
        // is exactly 6 or 9. For example, five earlier opens or edits bring it to 6 on the sixth,
        // and the seventh and eighth pass through with no prompt.
        return (!SharePrefUtils.getPrefRatedApp(context) && (countOpenFileEdit == 6 || countOpenFileEdit == 9));
    }

    /**
     * Works like editDocument, but the action after the prompt and the ad opens the document for
     * reading.
     */
    private void readDocument(DocumentItem item) {
        SharePrefUtils.putPrefRatedAppEdit(context, SharePrefUtils.getPrefRatedAppEdit(context) + 1);
        if (isShowRating()) {
            new RatingAppDialog(context, new RatingCallbackListener() {
                @Override
                public void onLaterCallback() {
                    startReading(item);
                }

                @Override
                public void onRatingCallback() {
                    AppOpenManager.getInstance().disableAppResume();
                }
            }).show();
        } else {
            startReading(item);
        }
    }

    private void startReading(DocumentItem item) {
        String inter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(context, inter, new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ExcelUtils.readDocument(context, item);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(inter, null);
                AdsUtil.loadAdInterstitial(context, inter);
            }
        });
    }

    private void showPopupMore(DocumentItem item, View v) {
        if (item == null) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        // Pinned shortcuts need API 25 (N_MR1), so the shortcut entry is hidden on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            popupMenu.getMenu().findItem(R.id.btn_create_shortcuts).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> onMoreClicked(menuItem, item));
        popupMenu.show();
    }


    /**
     * Sends the tapped menu entry to its action. It returns false in every case, including when
     * the item is handled.
     */
    private boolean onMoreClicked(MenuItem item, DocumentItem documentItem) {

        if (item == null) {
            return false;
        }
        if (documentItem == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.btn_create_shortcuts:
                ExcelUtils.addShortcut(context, documentItem);
                break;
            case R.id.btn_delete:
                showDialogDelete(documentItem);
                break;
            case R.id.btn_detail:
                showDetail(documentItem);
                break;
            case R.id.btn_share:
                // Share casts the context to Activity, so this adapter must have been built with
                // an Activity context for this entry to work.
                ExcelUtils.shareOtherFile((Activity) context, documentItem.getPath());
                break;
            case R.id.btn_print:
                // Print reuses a static preview helper from FileAdapter instead of any code in
                // this class.
                FileAdapter.showPreviewPrint(context, documentItem);
                break;
        }
        return false;
    }

    private void showDialogDelete(DocumentItem item) {
        if (context == null) {
            return;
        }

        if (item == null) {
            return;
        }

        // A title-less dialog with a transparent window background, so that the dialog_delete
        // layout draws its own shape.
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_delete);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.findViewById(R.id.tv_cancel).setOnClickListener(view -> d.dismiss());

        // The dialog is dismissed before the delete starts. ExcelUtils cleanup and the success
        // toast run only when FileHelper reports success. The adapter does not remove the item
        // from its own list here.
        d.findViewById(R.id.tv_oke).setOnClickListener(view -> {
            d.dismiss();
            File file = new File(item.getPath());
            boolean success = FileHelper.deleteFile(context, file);
            if (success) {
                ExcelUtils.deleteAllFile(context, item);
                Toast.makeText(context, context.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            }
        });
        d.show();
    }

    private void showDetail(DocumentItem item) {
        if (item == null) {
            return;
        }
        // Details are shown behind the same interstitial slot as reading. The fragment is added
        // only after the ad closes, and this requires the context to be a MainActivity.
        String inter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
        Ads.getInstance().showInterstitialFunction(context, inter, new AdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ((MainActivity) context).addFragment(DetailFragment.newInstance(item), true);
            }

            @Override
            public void onResetAds() {
                super.onResetAds();
                AdsUtil.setInterstitialAds(inter, null);
                AdsUtil.loadAdInterstitial(context, inter);
            }
        });
    }

    /**
     * Callback for taps in select mode. It receives the item after its isSelected flag has already
     * been toggled, together with its adapter position.
     */
    public interface OnDocumentAdapterListener {
        void onDocumentClicked(DocumentItem documentItem, int pos);
    }

    private OnDocumentAdapterListener listener = null;
    /**
     * Returns the adapter itself, so the listener can be chained straight onto the constructor
     * call.
     */
    public DocumentAdapter setListener(OnDocumentAdapterListener listener){
        this.listener = listener;
        return this;
    }

}
