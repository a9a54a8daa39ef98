/*
 * Shows templates of one document kind as selectable rows, and the row layout and type icon depend
 * on the CopyFileTask.TYPE passed in. Rows for VIP templates carry a pro badge while no purchase
 * is recorded. A tap on a locked VIP template opens UnlockThemeDialog instead of selecting it. Any
 * other tap moves mCurPosition to the tapped row, rebinds the old and new rows, and passes the
 * item and its position to the listener. The optional OnAdShowListener is passed on to each unlock
 * dialog.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.TemplateXlsxItem;
import com.torvaren.ecxelreader.dialog.UnlockThemeDialog;
import com.torvaren.ecxelreader.task.CopyFileTask;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.sad.monster.dialog.AppPurchase;

import java.util.List;

public class TemplateXlsxAdapter extends RecyclerView.Adapter<TemplateXlsxAdapter.ViewHolder> {
    private List<TemplateXlsxItem> data;
    private AppCompatActivity context;
    private CopyFileTask.TYPE mType;
    /**
     * Selected row index, compared by equality during binding; a starting value that matches no
     * row selects nothing.
     */
    private int mCurPosition;
    private OnTemplateListener listener = null;
    private OnAdShowListener onAdShowListener;

    public TemplateXlsxAdapter(AppCompatActivity context, List<TemplateXlsxItem> data, int defPosition, CopyFileTask.TYPE type) {
        this.context = context;
        this.data = data;
        this.mCurPosition = defPosition;
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // WORD and POWERPOINT each get their own row layout; EXCEL and any other type use
        // template_item.
        if (mType == CopyFileTask.TYPE.WORD) {
            return new ViewHolder(inflater.inflate(R.layout.template_item_word, parent, false));
        } else if (mType == CopyFileTask.TYPE.POWERPOINT) {
            return new ViewHolder(inflater.inflate(R.layout.template_item_ppt, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.template_item, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TemplateXlsxItem item = data.get(position);
        if (item == null) return;
        holder.imgThumb.setImageResource(item.getIcon());
        holder.tvName.setText(item.getName() + "");
        holder.viewSelected.setVisibility(mCurPosition == position ? View.VISIBLE : View.GONE);

        // The badge shows for VIP items while no purchase is recorded; the per-name reward record
        // that onClick also checks is not consulted here.
        boolean visibilityPro = !AppPurchase.getInstance(context).isPurchased() && item.isVip();
        holder.btnPro.setVisibility(visibilityPro ? View.VISIBLE : View.GONE);

        if (mType == CopyFileTask.TYPE.EXCEL) {
            holder.imgType.setImageResource(R.drawable.ic_excel_file);
        } else if (mType == CopyFileTask.TYPE.WORD) {
            holder.imgType.setImageResource(R.drawable.ic_word_file);
        } else {
            holder.imgType.setImageResource(R.drawable.ic_ppt_file);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public OnAdShowListener getOnAdShowListener() {
        return onAdShowListener;
    }

    public void setOnAdShowListener(OnAdShowListener onAdShowListener) {
        this.onAdShowListener = onAdShowListener;
    }

    private void showDialogPro(String name) {
        UnlockThemeDialog dialog = new UnlockThemeDialog(name);
        if (onAdShowListener != null) {
            dialog.setOnAdShowListener(onAdShowListener);
        }

        // showNow adds the dialog to the activity's support FragmentManager synchronously, so the
        // activity must still be able to commit fragment transactions.
        dialog.showNow(context.getSupportFragmentManager(), dialog.getTag());
    }

    public TemplateXlsxAdapter setListener(OnTemplateListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTemplateListener {
        void onItemClicked(TemplateXlsxItem item, int pos);
    }

    public interface OnAdShowListener {

        void onAdShow();

        void onAdHide();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imgThumb, imgType;
        private TextView tvName;
        private View viewSelected, btnPro;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            tvName = itemView.findViewById(R.id.tv_name);
            viewSelected = itemView.findViewById(R.id.view_selected);
            btnPro = itemView.findViewById(R.id.btn_pro);
            imgType = itemView.findViewById(R.id.img_type);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position < 0) return;

            TemplateXlsxItem item = data.get(position);

            // A VIP template counts as locked only when no reward unlock is stored for its name
            // and no purchase is recorded; a tap on a locked template opens the unlock dialog and
            // changes neither the selection nor the listener.
            boolean visibilityPro = !SharePrefUtils.isRewardTemplate(context, item.getName()) && !AppPurchase.getInstance(context).isPurchased() && item.isVip();
            if (visibilityPro) {
                showDialogPro(item.getName());
            } else {
                int oldPosition = mCurPosition;
                mCurPosition = position;
                // The old index is range-checked because the constructor's default may match no
                // row; with a default of -1 and row 3 tapped, only row 3 is rebound.
                if (oldPosition >= 0 && oldPosition < data.size()) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemClicked(item, position);
                }
            }
        }
    }
}
