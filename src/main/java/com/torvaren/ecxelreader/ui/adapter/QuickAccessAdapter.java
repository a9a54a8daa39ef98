/*
 * Lists documents as rows showing the title, the last-modified date and a thumbnail that
 * ExcelUtils picks from the item's type. A tapped row's DocumentItem goes to the registered
 * listener. The click path reads the same data list as binding, so it checks the position against
 * the list's current size first.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.util.ExcelUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuickAccessAdapter extends RecyclerView.Adapter<QuickAccessAdapter.ViewHolder> {

    private List<DocumentItem> data;
    private Context context;
    /**
     * One formatter instance serves every bind and uses the device's default locale and time zone;
     * day 5 of month 3 prints as 05-03 followed by the four-digit year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private OnQuickAccessAdapterListener listener;

    public QuickAccessAdapter(Context context, List<DocumentItem> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.quick_access_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DocumentItem item = data.get(position);
        if (item == null) return;
        holder.tvTitle.setText(item.getTitle());
        // The stored value is treated as seconds and scaled to the milliseconds Date expects, so
        // 60 becomes 60000; the long literal keeps the product in long arithmetic.
        Date date = new Date(item.getDateModified() * 1000L);
        holder.tvDate.setText(simpleDateFormat.format(date) + "");
        holder.imgThumb.setImageResource(ExcelUtils.getThumb(item.type));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public QuickAccessAdapter setListener(OnQuickAccessAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnQuickAccessAdapterListener {
        void onItemClicked(DocumentItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvDate;
        ImageView imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            tvDate = itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap is ignored when the holder has no adapter position, when the position lies
            // past the end of the list, or when no listener is set.
            if (position >= 0 && position < data.size()) {
                if (listener != null) {
                    listener.onItemClicked(data.get(position));
                }
            }
        }
    }
}
