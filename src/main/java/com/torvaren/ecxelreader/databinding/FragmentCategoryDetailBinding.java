/*
 * Wraps the views of the fragment_category_detail layout so callers reach them as typed fields
 * instead of looking each one up by id. Both inflate overloads build the layout and pass its root
 * to bind. bind finds ten child views by id in a fixed order and hands them to the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. The root
 * and every child sit in final fields, so an instance is a fixed snapshot of one view tree, and
 * getRoot returns that root for the caller to use as the fragment's view.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class FragmentCategoryDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to MotionLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCnt;

  @NonNull
  public final View viewColorTop;

  private FragmentCategoryDetailBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull ImageView imgHeader,
      @NonNull FrameLayout layoutAds, @NonNull RelativeLayout layoutNoData,
      @NonNull FrameLayout nativeView, @NonNull RecyclerView recyclerview, @NonNull TextView tvAdd,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCnt, @NonNull View viewColorTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgHeader = imgHeader;
    this.layoutAds = layoutAds;
    this.layoutNoData = layoutNoData;
    this.nativeView = nativeView;
    this.recyclerview = recyclerview;
    this.tvAdd = tvAdd;
    this.tvCategoryName = tvCategoryName;
    this.tvCnt = tvCnt;
    this.viewColorTop = viewColorTop;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent. With true it would return the parent, and bind would search the wrong view.
    // Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_category_detail, parent, false);
    // When attachToParent is true the caller must also pass a parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup first stores its id in id, so after a break, id still holds the view that was
    // not found. Example: if btn_back and img_header resolve but layout_ads does not, the block
    // exits with id equal to R.id.layout_ads and the remaining seven lookups never run.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      RelativeLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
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

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      id = R.id.view_color_top;
      View viewColorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewColorTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a MotionLayout.
      return new FragmentCategoryDetailBinding((MotionLayout) rootView, btnBack, imgHeader,
          layoutAds, layoutNoData, nativeView, recyclerview, tvAdd, tvCategoryName, tvCnt,
          viewColorTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
