/*
 * Supplies a two-tab ViewPager: position 0 builds a TabCategoryFragment and position 1 a
 * TabFolderFragment, with titles from string resources. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches resumed.
 */
package com.torvaren.ecxelreader.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.ui.fragment.TabCategoryFragment;
import com.torvaren.ecxelreader.ui.fragment.TabFolderFragment;

public class FolderPagerAdapter extends FragmentPagerAdapter {
    public static final int TAB_CATEGORY = 0;
    public static final int TAB_FOLDER = 1;

    private String[] tabTitles;

    public FolderPagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // getCount reads this array's length, so the titles and the getItem cases must stay in
        // step.
        tabTitles = new String[]{
                context.getString(R.string.categories),
                context.getString(R.string.internal_storage)
        };
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TAB_CATEGORY:
                return new TabCategoryFragment();

            case TAB_FOLDER:
                return new TabFolderFragment();

            default:
                // An empty fragment is returned for any position outside the two tabs.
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

    public int getLimitPage() {
        // Tab count minus one, which is 1 for the two tabs here.
        return tabTitles.length - 1;
    }
}
