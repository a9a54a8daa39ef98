/*
 * Shows one document's name, path, size and modified date. newInstance passes the item as a
 * Parcelable argument, and onCreate reads it. If the item is absent, the four text views keep the
 * layout's text, and the back button is wired either way.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.DocumentItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailFragment extends BaseFragment {

    /**
     * Stays null when there are no arguments or no item under EXTRA_ITEM; setUpView checks for
     * that.
     */
    private DocumentItem mDocumentItem = null;
    private static final String EXTRA_ITEM = "EXTRA_ITEM";

    public DetailFragment() {
    }

    public static DetailFragment newInstance(DocumentItem documentItem) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ITEM, documentItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDocumentItem = getArguments().getParcelable(EXTRA_ITEM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        TextView tv_file_name = view.findViewById(R.id.tv_file_name);
        TextView tv_path = view.findViewById(R.id.tv_path);
        TextView tv_size = view.findViewById(R.id.tv_size);
        TextView tv_date = view.findViewById(R.id.tv_date);

        if (mDocumentItem != null) {
            tv_file_name.setText(mDocumentItem.getTitle());
            tv_path.setText(mDocumentItem.getPath());
            tv_size.setText(mDocumentItem.getSize());
            // The modified time is in seconds, and multiplying by 1000L gives milliseconds in long
            // arithmetic. In int arithmetic, 3,000,000 s × 1000 would exceed the int maximum of
            // 2,147,483,647.
            Date date = new Date(mDocumentItem.getDateModified() * 1000L);
            // Day-month-year with dashes, formatted in the device's default time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String strDate = sdf.format(date);
            tv_date.setText("" + strDate);
        }

        view.findViewById(R.id.btn_back).setOnClickListener(v -> mContext.onBackPressed());
    }
}
