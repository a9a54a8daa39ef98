package com.torvaren.ecxelreader.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. mContext is the host activity, set when the fragment is attached.
 */
public class BaseFragment extends Fragment {
    protected Activity mContext;

    public BaseFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }
}
