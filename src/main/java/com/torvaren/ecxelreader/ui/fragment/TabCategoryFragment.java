/*
 * Lists the user's categories from the database and the number of favorite files, and lets the
 * user create a new category. setUpView builds the adapter over mList, fills in the favorite
 * count, wires the buttons and starts LoadListTask. LoadListTask reads the categories on the io
 * scheduler and copies them into mList on the main thread. EventBus strings refresh either the
 * favorite count or the whole category list. The favorite button and the create dialog cast
 * mContext to MainActivity to navigate, so the fragment must be hosted in that activity.
 */
package com.torvaren.ecxelreader.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.ecxelreader.R;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.base.BaseFragment;
import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.database.MyDAO;
import com.torvaren.ecxelreader.ui.activity.MainActivity;
import com.torvaren.ecxelreader.ui.adapter.CategoryAdapter;
import com.torvaren.ecxelreader.util.KeyboardUtil;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabCategoryFragment extends BaseFragment {

    private TextView tvFavoriteCnt;
    private Disposable disposable;
    private View progressBar;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;

    /**
     * CategoryAdapter's backing list. LoadListTask replaces its contents, not the list object, so
     * the adapter keeps seeing the same list.
     */
    private List<CategoryItem> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    private void setUpView(View view) {
        tvFavoriteCnt = view.findViewById(R.id.tv_cnt);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recyclerview);

        adapter = new CategoryAdapter(mContext, mList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        updateFavorite();
        view.findViewById(R.id.btn_favorite).setOnClickListener(v -> ((MainActivity) mContext).addFragment(new FavoriteFragment(), true));
        view.findViewById(R.id.btn_add_category).setOnClickListener(v -> showDialogCreateCategory());
        LoadListTask();
    }

    /**
     * A blank or duplicate name leaves the dialog open so the user can correct it; only a new name
     * closes the dialog, stores the category and opens AddFileFragment.
     */
    private void showDialogCreateCategory() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_category);
        Window window = dialog.getWindow();
        // The window background is made transparent, so only the dialog layout's own background
        // shows.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText edtCreate = dialog.findViewById(R.id.edt_create);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.tv_oke).setOnClickListener(view -> {
            String s = edtCreate.getText().toString();
            // A name made only of spaces counts as blank; for example "  " trims to "" and shows
            // the toast.
            if (TextUtils.isEmpty(s.trim())) {
                Toast.makeText(mContext, getString(R.string.name_cannot_blank), Toast.LENGTH_SHORT).show();
            } else {
                // Each confirm click opens its own DAO, and the finally block closes it on every
                // path.
                MyDAO dao = new MyDAO(mContext);
                dao.open();
                try {
                    // The trimmed name is both checked and stored, so " Work " and "Work" both
                    // become "Work".
                    s = s.trim();
                    // A true result is handled as a category with this name already existing.
                    if (dao.checkCategoryAvailable(s)) {
                        Toast.makeText(mContext, getString(R.string.category_already_exists), Toast.LENGTH_SHORT).show();
                    } else {
                        KeyboardUtil.hideKeyboard(mContext, edtCreate);
                        dialog.dismiss();
                        dao.addCategoryDB(mContext, s);
                        Toast.makeText(mContext, getString(R.string.create_success), Toast.LENGTH_SHORT).show();

                        // AddFileFragment receives the new category with an empty item list.
                        CategoryItem categoryItem = new CategoryItem(s, new ArrayList<>());
                        ((MainActivity) mContext).addFragment(AddFileFragment.newInstance(categoryItem), false);
                    }
                } catch (Exception ex) {
                    // Failures are only printed; the dialog may already be dismissed, and no toast
                    // reports the failure.
                    ex.printStackTrace();
                } finally {
                    dao.close();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String s) {
        // Strings other than the two checked below are ignored.
        if (TextUtils.isEmpty(s)) return;
        if (s.equals("EVENT_BUS_UPDATE_FAVORITE")) {
            updateFavorite();
        } else if (s.equals("EVENT_BUS_UPDATE_CATEGORY")) {
            LoadListTask();
        }
    }

    private void updateFavorite() {
        // Writes the count followed by the localized files string; for example, 3 favorites give
        // "3 " plus R.string.files.
        if (tvFavoriteCnt != null) tvFavoriteCnt.setText(MyApplication.mListFavorite.size() + " " + getString(R.string.files));
    }

    /**
     * The DAO is opened on the main thread, used on the io scheduler, and closed once the load
     * ends, fails or is disposed. A new load replaces one still running.
     */
    private void LoadListTask() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (disposable != null) disposable.dispose();
        MyDAO dao = new MyDAO(mContext);
        dao.open();
        disposable = Observable.fromCallable(new Callable<List<CategoryItem>>() {
            @Override
            public List<CategoryItem> call() {
                // Default categories are created only on the first load. The flag is cleared
                // first, so the loads that creation's update events start skip creation.
                if (SharePrefUtils.getPrefIsFirstCreateCategory(mContext)) {
                    SharePrefUtils.putPrefIsFirstCreateCategory(mContext, false);
                    dao.createCategoryDefault(mContext);
                }
                return dao.getListCategory(mContext);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dao::close)
                .subscribe(list -> {
                    // Runs on the main thread; the whole list is replaced and redrawn.
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(list);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }, throwable -> {
                    // A failed load only hides progress, and mList keeps the categories it already
                    // had.
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                });
    }
}
