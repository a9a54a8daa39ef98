/*
 * Wraps the fragment_category_new layout, whose root is a RelativeLayout, and exposes its nineteen
 * child views as typed final fields. Either inflate overload creates the tree and delegates to
 * bind. bind looks the children up one by one in alphabetical id order and stops at the first
 * absent one. If every view is found, bind passes the root and children, in that same order, to
 * the private constructor. The resulting object only holds references and has no other state, so
 * getRoot simply hands back the root the caller should display.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;

public final class FragmentCategoryNewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields follow the alphabetical order of their ids, matching both the lookup order in bind and
   * the constructor's parameter order. Adding or removing a view means changing all three in step.
   */
  @NonNull
  public final ConstraintLayout bgToolBarFolder;

  /**
   * findChildViewById takes its return type from the variable it is assigned to. A view with id
   * btn_add_category that is not a LottieAnimationView therefore fails with ClassCastException
   * inside bind, not with the missing-view error.
   */
  @NonNull
  public final LottieAnimationView btnAddCategory;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final RelativeLayout btnFavorite;

  @NonNull
  public final RelativeLayout btnInternal;

  @NonNull
  public final ImageFilterView imgFavorite;

  @NonNull
  public final ImageFilterView imgInternal;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightFavorite;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCnt;

  @NonNull
  public final TextView tvCntFolder;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFolder;

  /**
   * Parameters are positional, and many share a type: five TextViews, two ImageFilterViews, two
   * ImageViews, two FrameLayouts and three RelativeLayouts besides the root. Swapping two of the
   * same type still compiles but wires a field to the wrong view.
   */
  private FragmentCategoryNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bgToolBarFolder, @NonNull LottieAnimationView btnAddCategory,
      @NonNull LinearLayoutCompat btnBack, @NonNull RelativeLayout btnFavorite,
      @NonNull RelativeLayout btnInternal, @NonNull ImageFilterView imgFavorite,
      @NonNull ImageFilterView imgInternal, @NonNull ImageView imgRight,
      @NonNull ImageView imgRightFavorite, @NonNull FrameLayout layoutAds,
      @NonNull RelativeLayout layoutTop, @NonNull FrameLayout nativeView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCategory, @NonNull TextView tvCnt, @NonNull TextView tvCntFolder,
      @NonNull TextView tvFavorite, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.bgToolBarFolder = bgToolBarFolder;
    this.btnAddCategory = btnAddCategory;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnInternal = btnInternal;
    this.imgFavorite = imgFavorite;
    this.imgInternal = imgInternal;
    this.imgRight = imgRight;
    this.imgRightFavorite = imgRightFavorite;
    this.layoutAds = layoutAds;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.tvCategory = tvCategory;
    this.tvCnt = tvCnt;
    this.tvCntFolder = tvCntFolder;
    this.tvFavorite = tvFavorite;
    this.tvFolder = tvFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root itself, which is the
    // view bind must search. The parent, when given, is used only to build matching layout params.
    View root = inflater.inflate(R.layout.fragment_category_new, parent, false);
    // addView is called on parent unchecked, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // All nineteen lookups run inside this labelled block. Any null result jumps past the
    // constructor call to the error code, with id still naming the failed view. Example: if only
    // tv_folder is absent, the first eighteen lookups succeed and the block exits with id set to
    // R.id.tv_folder.
    missingId: {
      id = R.id.bg_tool_bar_folder;
      ConstraintLayout bgToolBarFolder = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBarFolder == null) {
        break missingId;
      }

      id = R.id.btn_add_category;
      LottieAnimationView btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      RelativeLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_internal;
      RelativeLayout btnInternal = ViewBindings.findChildViewById(rootView, id);
      if (btnInternal == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageFilterView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_internal;
      ImageFilterView imgInternal = ViewBindings.findChildViewById(rootView, id);
      if (imgInternal == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_favorite;
      ImageView imgRightFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgRightFavorite == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      id = R.id.tv_cnt_folder;
      TextView tvCntFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCntFolder == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view, so no argument is null here.
      return new FragmentCategoryNewBinding((RelativeLayout) rootView, bgToolBarFolder,
          btnAddCategory, btnBack, btnFavorite, btnInternal, imgFavorite, imgInternal, imgRight,
          imgRightFavorite, layoutAds, layoutTop, nativeView, progressBar, recyclerview, tvCategory,
          tvCnt, tvCntFolder, tvFavorite, tvFolder);
    }
    // getResourceName converts the int id into its package:type/entry name, so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly keeps bind's @NonNull return; callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
