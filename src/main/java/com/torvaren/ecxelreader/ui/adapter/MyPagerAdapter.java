/*
 * Builds the six tabs of the main ViewPager. Five of them are TabAllFragment instances that differ
 * only in the number passed to newInstance. Each reports back to this adapter, which forwards
 * onGotoSettingClicked to its own OnPagerAdapterListener. The remaining tab is a RecentFragment,
 * and only the current tab's fragment is resumed.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.fragment.RecentFragment;
import com.torvaren.ecxelreader.ui.fragment.TabAllFragment;

public class MyPagerAdapter extends FragmentPagerAdapter implements TabAllFragment.OnTabAllFragmentListener {
    public static final int TAB_EXCEL = 0;
    public static final int TAB_RECENT = 1;
    public static final int TAB_ALL = 2;
    public static final int TAB_WORD = 3;
    public static final int TAB_PDF = 4;
    public static final int TAB_PPT = 5;

    private OnPagerAdapterListener listener = null;
    private String[] tabTitles;

    public MyPagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // Order must match the TAB_ constants; entries 4 and 5 are fixed text, and the rest come
        // from string resources.
        tabTitles = new String[]{
                context.getString(R.string.excel),
                context.getString(R.string.recent),
                context.getString(R.string.all_file),
                context.getString(R.string.word),
                "PDF",
                "PPT"
        };
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Tab positions and TabAllFragment document types use different numbering
        switch (position) {
            case TAB_EXCEL:
                // Position 0 passes 3, position 2 passes 0, position 3 passes 2, position 4 passes
                // 1 and position 5 passes 4.
                return TabAllFragment.newInstance(3).setListener(this);

            case TAB_RECENT:
                return new RecentFragment();

            case TAB_ALL:
                return TabAllFragment.newInstance(0).setListener(this);

            case TAB_WORD:
                return TabAllFragment.newInstance(2).setListener(this);

            case TAB_PDF:
                return TabAllFragment.newInstance(1).setListener(this);
            case TAB_PPT:
                return TabAllFragment.newInstance(4).setListener(this);

            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public void onGotoSettingClicked() {
        if (listener != null) {
            listener.onGotoSettingClicked();
        }
    }

    public MyPagerAdapter setListener(OnPagerAdapterListener listener) {
        this.listener = listener;
        return this;
    }

    public int getLimitPage() {
        // Tab count minus one, which is 5 for the six tabs here.
        return tabTitles.length - 1;
    }

    public interface OnPagerAdapterListener {
        void onGotoSettingClicked();
    }
}
