/*
 * Shows each stored path by its last name segment and hands the full path and its index to the
 * listener when a row is tapped.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;

import java.io.File;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private OnPathAdapterListener listener = null;

    public PathAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.path_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = data.get(position);
        // For null or empty paths the text view is not touched.
        if (TextUtils.isEmpty(path)) return;

        File file = new File(path);
        // getName returns the segment after the last separator, e.g. /storage/emulated/0 shows as
        // 0.
        holder.tvName.setText(file.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imgRight;
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            imgRight = view.findViewById(R.id.img_right);
            tvName = view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Drops taps on holders without a bound row or whose index is past the list's current
            // end.
            if(position < 0 || position >= data.size()) return;
            if(listener != null) {
                // Passes the full stored path, not the shown name.
                listener.onPathClicked(data.get(position), position);
            }
        }
    }

    public PathAdapter setListener(OnPathAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPathAdapterListener{
        void onPathClicked(String path, int pos);
    }
}
