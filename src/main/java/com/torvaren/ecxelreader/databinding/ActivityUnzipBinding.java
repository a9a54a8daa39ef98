/*
 * Binds the unzip screen's views: a back button, a storage label, two RecyclerViews, a progress
 * bar, a fragment container and ad containers. inflate creates the layout and gives its root to
 * bind, which checks nine child ids one after another. If every check passes, bind casts the root
 * to RelativeLayout and builds the binding. Otherwise the first missing id is thrown as a
 * NullPointerException.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class ActivityUnzipBinding implements ViewBinding {
  /**
   * Exposed only via getRoot(); unlike the child fields it is not found by id but is the inflated
   * view itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout myFragment;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvFile and rvPath are two separate lists, each found under its own id.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvPath;

  @NonNull
  public final TextView tvStorage;

  /**
   * Only bind creates instances, and it does so only once all nine children are non-null.
   */
  private ActivityUnzipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull FrameLayout layoutAds,
      @NonNull RelativeLayout layoutTop, @NonNull FrameLayout myFragment,
      @NonNull FrameLayout nativeView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFile, @NonNull RecyclerView rvPath, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutAds = layoutAds;
    this.layoutTop = layoutTop;
    this.myFragment = myFragment;
    this.nativeView = nativeView;
    this.progressBar = progressBar;
    this.rvFile = rvFile;
    this.rvPath = rvPath;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnzipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root, which bind needs, and not
    // the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_unzip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnzipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // and later views are not searched.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.my_fragment;
      FrameLayout myFragment = ViewBindings.findChildViewById(rootView, id);
      if (myFragment == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.rv_path;
      RecyclerView rvPath = ViewBindings.findChildViewById(rootView, id);
      if (rvPath == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      // The root cast happens only at construction. A root of another type passes every lookup and
      // then throws ClassCastException here.
      return new ActivityUnzipBinding((RelativeLayout) rootView, btnBack, layoutAds, layoutTop,
          myFragment, nativeView, progressBar, rvFile, rvPath, tvStorage);
    }
    // Runs only after a break. getResourceName maps the id back to its full resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
