/*
 * Binds the activity_premium layout into a holder of fifteen typed child views plus its
 * LinearLayout root. inflate creates the view tree from the layout resource, adds it to a parent
 * if asked, and passes it to bind. bind looks up each required id in a fixed order and stops at
 * the first one not found. It turns that id into its resource name for a NullPointerException. The
 * constructor is called only when all fifteen views are present, and the holder keeps no other
 * state.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerPremiumBottom;

  @NonNull
  public final LinearLayoutCompat btnClose;

  @NonNull
  public final RelativeLayout btnNewTemplate;

  @NonNull
  public final RelativeLayout btnNoAds;

  @NonNull
  public final RelativeLayout btnProFeature;

  @NonNull
  public final ImageView imgNewTemplate;

  @NonNull
  public final ImageView imgNoAds;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgProFeature;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final RecyclerView rvIap;

  /**
   * tvContinue is a LinearLayout despite its prefix, so callers get LinearLayout methods on it,
   * not TextView ones.
   */
  @NonNull
  public final LinearLayout tvContinue;

  @NonNull
  public final TextView tvPremiumTutorial1;

  @NonNull
  public final TextView tvPremiumTutorial2;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked as non-null.
   */
  private ActivityPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerPremiumBottom, @NonNull LinearLayoutCompat btnClose,
      @NonNull RelativeLayout btnNewTemplate, @NonNull RelativeLayout btnNoAds,
      @NonNull RelativeLayout btnProFeature, @NonNull ImageView imgNewTemplate,
      @NonNull ImageView imgNoAds, @NonNull ImageView imgPremium, @NonNull ImageView imgProFeature,
      @NonNull ImageView imgThumb, @NonNull RecyclerView rvIap, @NonNull LinearLayout tvContinue,
      @NonNull TextView tvPremiumTutorial1, @NonNull TextView tvPremiumTutorial2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerPremiumBottom = bannerPremiumBottom;
    this.btnClose = btnClose;
    this.btnNewTemplate = btnNewTemplate;
    this.btnNoAds = btnNoAds;
    this.btnProFeature = btnProFeature;
    this.imgNewTemplate = imgNewTemplate;
    this.imgNoAds = imgNoAds;
    this.imgPremium = imgPremium;
    this.imgProFeature = imgProFeature;
    this.imgThumb = imgThumb;
    this.rvIap = rvIap;
    this.tvContinue = tvContinue;
    this.tvPremiumTutorial1 = tvPremiumTutorial1;
    this.tvPremiumTutorial2 = tvPremiumTutorial2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout_ attributes are not turned into
    // layout params and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes the root's
    // layout params. When attachToParent is true, the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first absent id ends the search. For example, if both
    // btn_close and tv_title are missing, bind stops at btn_close and the message names only that
    // id. Fixing it may then reveal the next missing one.
    missingId: {
      id = R.id.banner_premium_bottom;
      // findChildViewById returns null when the id is not present below the root. Its generic
      // result is cast to the declared local type, so a view of the wrong class with this id
      // throws ClassCastException.
      FrameLayout bannerPremiumBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerPremiumBottom == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayoutCompat btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_new_template;
      RelativeLayout btnNewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTemplate == null) {
        break missingId;
      }

      id = R.id.btn_no_ads;
      RelativeLayout btnNoAds = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAds == null) {
        break missingId;
      }

      id = R.id.btn_pro_feature;
      RelativeLayout btnProFeature = ViewBindings.findChildViewById(rootView, id);
      if (btnProFeature == null) {
        break missingId;
      }

      id = R.id.img_new_template;
      ImageView imgNewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTemplate == null) {
        break missingId;
      }

      id = R.id.img_no_ads;
      ImageView imgNoAds = ViewBindings.findChildViewById(rootView, id);
      if (imgNoAds == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.img_pro_feature;
      ImageView imgProFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgProFeature == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.rv_iap;
      RecyclerView rvIap = ViewBindings.findChildViewById(rootView, id);
      if (rvIap == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      LinearLayout tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPremiumTutorial1;
      TextView tvPremiumTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTutorial1 == null) {
        break missingId;
      }

      id = R.id.tvPremiumTutorial2;
      TextView tvPremiumTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTutorial2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout. All fifteen children are
      // non-null here because every lookup above returned normally.
      return new ActivityPremiumBinding((LinearLayout) rootView, bannerPremiumBottom, btnClose,
          btnNewTemplate, btnNoAds, btnProFeature, imgNewTemplate, imgNoAds, imgPremium,
          imgProFeature, imgThumb, rvIap, tvContinue, tvPremiumTutorial1, tvPremiumTutorial2,
          tvTitle);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
