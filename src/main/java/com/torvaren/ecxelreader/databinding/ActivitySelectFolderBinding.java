/*
 * Binds the activity_select_folder layout into a holder of its RelativeLayout root and eleven
 * named children. The children are two RecyclerViews, a ProgressBar, two TextViews, a
 * LinearLayoutCompat, and several frame and relative layouts. inflate turns the resource into a
 * view tree, attaches it to a parent only on request, and always finishes with bind. bind resolves
 * each id in field order. It either builds the holder with all eleven views or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivitySelectFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final RelativeLayout btnZipFile;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Unlike in ActivityLanguageBinding, myFragment here is a FrameLayout found below the root, not
   * the root itself.
   */
  @NonNull
  public final FrameLayout myFragment;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvPath;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvStorage;

  /**
   * The constructor is private, and bind is its only caller, passing views already checked as
   * non-null.
   */
  private ActivitySelectFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull RelativeLayout btnZipFile,
      @NonNull FrameLayout layoutAds, @NonNull RelativeLayout layoutTop,
      @NonNull FrameLayout myFragment, @NonNull FrameLayout nativeView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFile, @NonNull RecyclerView rvPath,
      @NonNull TextView tvHome, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnZipFile = btnZipFile;
    this.layoutAds = layoutAds;
    this.layoutTop = layoutTop;
    this.myFragment = myFragment;
    this.nativeView = nativeView;
    this.progressBar = progressBar;
    this.rvFile = rvFile;
    this.rvPath = rvPath;
    this.tvHome = tvHome;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only provides layout params.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first null in field order. For example, with native_view and rv_path both
    // absent, bind leaves the block at native_view, so the error names native_view and rv_path is
    // never looked up.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnZipFile;
      RelativeLayout btnZipFile = ViewBindings.findChildViewById(rootView, id);
      if (btnZipFile == null) {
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
      // Each lookup's result is cast to the local's type, so a view with this id but of another
      // class throws ClassCastException rather than breaking out.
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

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups succeed, and the root itself must be a
      // RelativeLayout for this cast.
      return new ActivitySelectFolderBinding((RelativeLayout) rootView, btnBack, btnZipFile,
          layoutAds, layoutTop, myFragment, nativeView, progressBar, rvFile, rvPath, tvHome,
          tvStorage);
    }
    // id is the one from the failed step, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
