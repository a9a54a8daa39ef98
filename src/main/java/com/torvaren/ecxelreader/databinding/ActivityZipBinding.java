/*
 * Holds typed references to the zip screen's views: a back button, a multi-select button, a
 * header, a list and ad containers. inflate creates the layout and passes its root to bind, which
 * finds six children by id and constructs the binding only when none is missing. The first absent
 * id becomes a NullPointerException naming that resource.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class ActivityZipBinding implements ViewBinding {
  /**
   * The inflated root itself, which bind casts to RelativeLayout when constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final ImageView btnSelectMulti;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutNavHeader;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private; reached only from bind once all six lookups have succeeded, so every public field is
   * non-null.
   */
  private ActivityZipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayoutCompat btnBack,
      @NonNull ImageView btnSelectMulti, @NonNull FrameLayout layoutAds,
      @NonNull RelativeLayout layoutNavHeader, @NonNull FrameLayout nativeView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSelectMulti = btnSelectMulti;
    this.layoutAds = layoutAds;
    this.layoutNavHeader = layoutNavHeader;
    this.nativeView = nativeView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so the returned view is this layout's root. A true attachToRoot
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_zip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so when a check fails the break carries the missing
    // view's id to the error below. For example, a missing layoutNavHeader stops the lookup before
    // native_view and recyclerview are searched.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_multi;
      ImageView btnSelectMulti = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMulti == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutNavHeader;
      RelativeLayout layoutNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavHeader == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // pass.
      return new ActivityZipBinding((RelativeLayout) rootView, btnBack, btnSelectMulti, layoutAds,
          layoutNavHeader, nativeView, recyclerview);
    }
    // getResourceName converts the failing numeric id into its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
