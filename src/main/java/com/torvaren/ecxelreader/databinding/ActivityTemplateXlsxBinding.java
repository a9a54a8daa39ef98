/*
 * Gives typed access to the template-choosing screen's views: a toolbar with back and accept
 * buttons, a list, an animation, a message text and ad containers. inflate builds the layout and
 * passes its root to bind, which finds twelve views by id in a fixed order and constructs the
 * binding only when all are present. A missing view stops the lookup at once and is reported as a
 * NullPointerException carrying that view's resource name. The root must be a RelativeLayout, and
 * it fills both getRoot() and layoutRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;

public final class ActivityTemplateXlsxBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; callers can use either to reach the top of the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public views can be null on a constructed binding, since bind throws first when
   * one is absent.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backgroundLayoutTop;

  @NonNull
  public final ConstraintLayout bgToolbarChooseTemplate;

  @NonNull
  public final LinearLayoutCompat btnAccept;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final ConstraintLayout layoutAssetDelivery;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Private; bind is the only caller, and it calls this only after all lookups have returned
   * non-null views.
   */
  private ActivityTemplateXlsxBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView backgroundLayoutTop,
      @NonNull ConstraintLayout bgToolbarChooseTemplate, @NonNull LinearLayoutCompat btnAccept,
      @NonNull LinearLayoutCompat btnBack, @NonNull FrameLayout layoutAds,
      @NonNull ConstraintLayout layoutAssetDelivery, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTop, @NonNull FrameLayout nativeView,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.backgroundLayoutTop = backgroundLayoutTop;
    this.bgToolbarChooseTemplate = bgToolbarChooseTemplate;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.layoutAds = layoutAds;
    this.layoutAssetDelivery = layoutAssetDelivery;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.recyclerview = recyclerview;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateXlsxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateXlsxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate. Passing attachToParent straight through would make inflate
    // return the parent, and bind would then search the parent's tree instead of this layout.
    View root = inflater.inflate(R.layout.activity_template_xlsx, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateXlsxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the throw after the block. Because id is assigned before each
    // search, it holds the failing id: if btn_back and recyclerview were both missing, only
    // btn_back is reported.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.background_layout_top;
      ImageView backgroundLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutTop == null) {
        break missingId;
      }

      id = R.id.bg_toolbar_choose_template;
      ConstraintLayout bgToolbarChooseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbarChooseTemplate == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      LinearLayoutCompat btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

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

      id = R.id.layoutAssetDelivery;
      ConstraintLayout layoutAssetDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssetDelivery == null) {
        break missingId;
      }

      // The root is cast rather than searched for. Reached only after the seven lookups above
      // succeed, so a missing earlier view is reported before a wrong root type throws
      // ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivityTemplateXlsxBinding((RelativeLayout) rootView, animationView,
          backgroundLayoutTop, bgToolbarChooseTemplate, btnAccept, btnBack, layoutAds,
          layoutAssetDelivery, layoutRoot, layoutTop, nativeView, recyclerview, tvMessage);
    }
    // Only reached via break; the resource name such as package:id/name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
