/*
 * Fills the recent, favorite and all-document lists on an io thread, then tells a listener and
 * EventBus subscribers on the main thread when loading ends. The shared
 * MyApplication.isLoadingSplash flag lets only one load run at a time: load() sets it, and both
 * end callbacks clear it. The lists are cleared and a start event is posted before the background
 * work begins.
 */
package com.torvaren.ecxelreader.task;

import android.content.Context;

import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.common.Constants;
import com.torvaren.ecxelreader.util.ExcelUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LoadSplashTask {
    private Context mContext;
    private OnLoadSplashTaskListener listener = null;
    private Disposable disposable;

    public interface OnLoadSplashTaskListener {
        void onLoadListDone();
    }

    public LoadSplashTask(Context context) {
        this.mContext = context;
    }

    public void load() {
        // The flag is set here and cleared when the load ends, so a second load() while one is
        // running returns at once.
        if (MyApplication.isLoadingSplash.get()) {
            return;
        }
        MyApplication.isLoadingSplash.set(true);
        // The lists are emptied before the background fill starts, so subscribers that react to
        // the start event see empty lists rather than stale ones.
        MyApplication.clearAllList();
        EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_START_LOADING_SPLASH);
        Observable.fromCallable(() -> {
                    ExcelUtils.getListRecent(mContext);
                    ExcelUtils.getListFavorite(mContext);
                    ExcelUtils.getAllDocument(mContext);
                    // The returned string only signals that the work finished; onNext ignores it.
                    return "Load All List";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the listener is still told and the flag is cleared, but the
                        // loaded event is not posted.
                        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                        if (listener != null) listener.onLoadListDone();
                        MyApplication.isLoadingSplash.set(false);
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                        if (listener != null) listener.onLoadListDone();
                        MyApplication.isLoadingSplash.set(false);
                        EventBus.getDefault().post(Constants.EVENT_BUS_UPDATE_LOADED_SPLASH);
                    }
                });
    }

    /**
     * Returns this so the call can be chained before load(). The field is read when the load ends,
     * not when load() starts.
     */
    public LoadSplashTask setListener(OnLoadSplashTaskListener listener) {
        this.listener = listener;
        return this;
    }
}
