/*
 * Shows a list of languages with one highlighted row at mCurPosition. A tap on another row moves
 * the highlight, rebinds just the old and new rows, and passes the chosen item and position to the
 * listener.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.LanguageItem;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context mContext;
    private List<LanguageItem> data;
    /**
     * Index of the highlighted row; a value outside the list's range, such as -1, highlights no
     * row.
     */
    private int mCurPosition = 0;
    private OnLanguageAdapterListener listener;


    public LanguageAdapter(Context context, List<LanguageItem> data, int currentPosition) {
        this.mContext = context;
        this.data = data;
        this.mCurPosition = currentPosition;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new LanguageViewHolder(inflater.inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        LanguageItem model = data.get(position);
        if (model == null) return;

        holder.tvLanguage.setText(model.getName());
        holder.imgFlag.setImageResource(model.getFlag());

        // Both branches set text colour and background, so a recycled holder never keeps another
        // row's highlight.
        if (mCurPosition == position) {
            holder.tvLanguage.setTextColor(mContext.getColor(R.color.white));
            holder.layoutContainer.setBackgroundResource(R.drawable.bg_language_press);
        } else {
            holder.tvLanguage.setTextColor(mContext.getColor(R.color.black));
            holder.layoutContainer.setBackgroundResource(R.drawable.bg_language_normal);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return data != null ? data.size() : 0;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LinearLayout layoutContainer;
        private final TextView tvLanguage;
        private final ImageView imgFlag;


        public LanguageViewHolder(View itemView) {
            super(itemView);

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            tvLanguage = itemView.findViewById(R.id.tvLanguage);
            imgFlag = itemView.findViewById(R.id.imgFlag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // -1 means the holder is not bound to a row.
            if (position < 0) return;

            // A tap on the row already highlighted does nothing, not even a listener call.
            if (mCurPosition == position) return;

            // The old index is kept so both rows get redrawn, e.g. moving from 2 to 5 rebinds row
            // 2 in normal colours and row 5 highlighted.
            int oldPosition = mCurPosition;

            mCurPosition = position;
            // Cập nhật lại adapter
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);

            // The listener is optional; the highlight moves even without one.
            LanguageItem item = data.get(position);
            if (listener != null) {
                listener.onLanguageSelected(item, position);
            }
        }
    }

    public LanguageAdapter setListener(OnLanguageAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnLanguageAdapterListener {
        void onLanguageSelected(LanguageItem languageItem, int pos);
    }
}
