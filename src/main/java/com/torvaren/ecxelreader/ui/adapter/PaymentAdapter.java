/*
 * Shows billing products as selectable rows, with one row marked as the current choice. The
 * adapter and its row holders share mCurPosition. Binding reads it to pick the selected or
 * unselected look and the check icon. A tap writes it, rebinds the old and new rows, and reports
 * the tapped product to the listener. The name and description come from each ProductDetails, and
 * AppPurchase formats the price text.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.torvaren.ecxelreader.R;

import io.sad.monster.dialog.AppPurchase;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    private List<ProductDetails> data;
    private Context context;

    /**
     * Index of the marked row, set by the constructor and replaced on each tap; a value that
     * equals no row position leaves every row unselected.
     */
    private int mCurPosition;

    private OnPaymentAdapterListener listener = null;


    public PaymentAdapter(Context context, List<ProductDetails> data, int defPosition) {
        this.context = context;
        this.data = data;
        this.mCurPosition = defPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.payment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selection look is set before the null check, so a null entry still shows whether it
        // is the chosen row.
        holder.viewSelected.setVisibility(mCurPosition == position ? View.VISIBLE : View.GONE);
        holder.viewUnselected.setVisibility(mCurPosition == position ? View.GONE : View.VISIBLE);

        ProductDetails item = data.get(position);
        if (item == null) return;
        try {
            String name = item.getName();
            String price = AppPurchase.getPrice(item);
            holder.tvName.setText(name + "");
            holder.tvPrice.setText(price + "");
            String description = item.getDescription();
            holder.tvDescription.setText(description + "");
            // The Billing library reports subscriptions as product type "subs"; for those the
            // animation view is hidden with INVISIBLE rather than GONE, so it keeps its layout
            // space.
            holder.viewAnim.setVisibility(item.getProductType().equals("subs") ? View.INVISIBLE : View.VISIBLE);
            holder.imgCheck.setImageResource(mCurPosition == position ? R.drawable.ic_check_press : R.drawable.ic_check_mormal);

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public PaymentAdapter setListener(OnPaymentAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPaymentAdapterListener {
        void onPaymentAdapterListener(ProductDetails item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View viewSelected, viewUnselected, viewAnim;
        private TextView tvPrice, tvName, tvDescription;
        private ImageView imgCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            viewSelected = itemView.findViewById(R.id.view_selected);
            viewUnselected = itemView.findViewById(R.id.view_unselected);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            viewAnim = itemView.findViewById(R.id.loottie_view);
            imgCheck = itemView.findViewById(R.id.img_check);
            tvDescription = itemView.findViewById(R.id.tv_description);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A negative value means the holder has no current adapter position, for example while
            // a layout update is pending, so the tap is ignored.
            int pos = getAdapterPosition();
            if (pos < 0) return;

            int oldPosition = mCurPosition;
            mCurPosition = pos;

            // Both rows are rebound so onBindViewHolder redraws them from the new mCurPosition:
            // with row 0 selected and row 2 tapped, row 0 switches to its unselected look and row
            // 2 to its selected look.
            notifyItemChanged(oldPosition);
            notifyItemChanged(pos);

            if (listener != null) {
                listener.onPaymentAdapterListener(data.get(pos), pos);
            }
        }
    }
}
