/*
 * Binds CategoryItem rows in either a grid or a list layout, showing each category's name and file
 * count. Each row's more button opens a popup limited to rename and delete, and each of these goes
 * through its own dialog that opens a MyDAO, makes one change and closes it. Tapping a row shows
 * an interstitial, then adds a CategoryDetailFragment for that category; the context must be a
 * MainActivity, since it is cast to one for that call. The dialogs change only the database; the
 * adapter's list and its notifications are left untouched here.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.fragment.CategoryDetailFragment;
import com.torvaren.ecxelreader.util.RemoteConfigUtil;

import io.sad.monster.ads.Ads;
import io.sad.monster.callback.AdCallback;
import io.sad.monster.util.AdsUtil;
import io.sad.monster.util.ConstantsAd;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private List<CategoryItem> data;
    private Context context;

    /**
     * Read only in onCreateViewHolder, so it fixes the layout for every holder this adapter
     * creates.
     */
    private boolean isGrid = false;

    public CategoryAdapter(Context context, List<CategoryItem> data, boolean isGrid) {
        this.context = context;
        this.data = data;
        this.isGrid = isGrid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        if (isGrid) {
            view = LayoutInflater.from(context).inflate(R.layout.category_item_grid, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.category_item, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The click listener captures this item, so the popup acts on the category bound at bind
        // time, even after the holder is reused.
        final CategoryItem item = data.get(i);
        viewHolder.tvName.setText(item.getCategoryName());
        // The count is the size of the item's list followed by the localized word, e.g. three
        // files gives "3 " plus the files string.
        viewHolder.tvCnt.setText(item.getList().size() + " " + context.getString(R.string.files));
        viewHolder.btnMore.setOnClickListener(view -> {
            showPopupMore(item, view);
        });
    }

    private void showPopupMore(CategoryItem item, View view) {
        if(item == null) return;
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        // Shortcut, detail, share and print are hidden and rename is shown; delete is not touched,
        // so its visibility comes from menu_more.
        popupMenu.getMenu().findItem(R.id.btn_create_shortcuts).setVisible(false);
        popupMenu.getMenu().findItem(R.id.btn_rename).setVisible(true);
        popupMenu.getMenu().findItem(R.id.btn_detail).setVisible(false);
        popupMenu.getMenu().findItem(R.id.btn_share).setVisible(false);
        popupMenu.getMenu().findItem(R.id.btn_print).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return onMoreClicked(menuItem, item);
            }
        });
        popupMenu.show();
    }

    private boolean onMoreClicked(MenuItem item, CategoryItem categoryItem) {
        if(item == null) return false;
        // Both the menu item and the category must be present; otherwise the click is reported as
        // not handled.
        if(categoryItem == null) return false;
        switch (item.getItemId()) {
            case R.id.btn_delete:
                deleteCategory(categoryItem);
                break;
            case R.id.btn_rename:
                showDialogRename(categoryItem);
                break;

        }
        return false;
    }

    private void showDialogRename(CategoryItem item) {
        if (item == null) return;
        // Reuses dialog_create_category, retitled as rename, so the same input layout serves both
        // creating and renaming.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_category);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvQuestion = dialog.findViewById(R.id.tv_question);
        tvQuestion.setText(context.getString(R.string.rename));

        EditText edtInput = dialog.findViewById(R.id.edt_create);

        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        View tvOke = dialog.findViewById(R.id.tv_oke);
        tvOke.setOnClickListener(view -> {
            dialog.dismiss();
            String rename = edtInput.getText().toString();
            // Whitespace-only input counts as blank; otherwise the trimmed name, e.g. "  Work "
            // becoming "Work", is used for both the existence check and the update.
            if (TextUtils.isEmpty(rename.trim())) {
                Toast.makeText(context, context.getString(R.string.name_cannot_blank), Toast.LENGTH_SHORT).show();
            } else {
                rename = rename.trim();
                MyDAO myDAO = new MyDAO(context);
                myDAO.open();
                // A true result is taken to mean the name is already used, and then no update is
                // made.
                boolean exist = myDAO.checkCategoryAvailable(rename);
                if (exist) {
                    Toast.makeText(context, context.getString(R.string.category_already_exists), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    myDAO.updateCategory(item, rename);
                }
                // Closing runs on both branches, so the DAO never stays open after this click.
                myDAO.close();
            }
        });

        dialog.show();
    }

    private void deleteCategory(CategoryItem item) {
        if (item == null) return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvQuestion = dialog.findViewById(R.id.tv_question);
        // Shares dialog_delete with other screens, so the question text is set here for
        // categories.
        tvQuestion.setText(context.getString(R.string.delete_category_question));

        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        View tvOke = dialog.findViewById(R.id.tv_oke);
        tvOke.setOnClickListener(view -> {
            // The dialog closes before the database work, and deletion runs with no further check
            // once OK is pressed.
            dialog.dismiss();
            MyDAO myDAO = new MyDAO(context);
            myDAO.open();
            // This delete call also receives the context, unlike the rename update.
            myDAO.deleteCategory(context, item);
            myDAO.close();
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName, tvCnt;
        private View btnMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_title);
            tvCnt = itemView.findViewById(R.id.tv_cnt);
            btnMore = itemView.findViewById(R.id.img_more);
            // The whole row is the click target; the more button has its own listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is negative when the holder is not bound to a slot, for example while
            // the row is being removed, so the click is ignored.
            int position = getBindingAdapterPosition();
            if (position < 0) return;
            // The category is read before the ad is shown, so the fragment opens the one that was
            // tapped even if the list changes while the ad is up.
            final CategoryItem item = data.get(position);
            String typeInter = ConstantsAd.getTypeInterReadFile(RemoteConfigUtil.isUseInterReadFileNew());
            // onAdClosed casts this context to MainActivity to add the fragment, so the adapter
            // must be created with a MainActivity or that cast throws.
            Ads.getInstance().showInterstitialFunction(context, typeInter, new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    ((MainActivity) context).addFragment(CategoryDetailFragment.newInstance(item), true);
                }

                @Override
                public void onResetAds() {
                    super.onResetAds();
                    // Clears the stored interstitial for this key and reloads it, as the
                    // activities do.
                    AdsUtil.setInterstitialAds(typeInter, null);
                    AdsUtil.loadAdInterstitial(context, typeInter);
                }
            });
        }
    }
}
