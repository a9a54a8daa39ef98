/*
 * Binds the zip-success screen: a back button, a top bar, an animation and three text views for
 * home, path and share. inflate creates the layout and bind looks up those six views by id in
 * order. The binding is built only if all are found; the first missing id ends the lookup in a
 * NullPointerException carrying its resource name.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;

public final class ActivityZipFileSuccessBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind; getRoot() returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this, after checking each of the six views for null.
   */
  private ActivityZipFileSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull RelativeLayout layoutTop,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvHome, @NonNull TextView tvPath,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutTop = layoutTop;
    this.lottieView = lottieView;
    this.tvHome = tvHome;
    this.tvPath = tvPath;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipFileSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not applied by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipFileSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so that inflate returns this layout's root rather than the parent; attaching
    // happens separately.
    View root = inflater.inflate(R.layout.activity_zip_file_success, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipFileSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is btn_back, layout_top, lottie_view, tv_home, tv_path, tv_share. The first
    // null breaks out with id still naming that view.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Casting here means a root of another type throws ClassCastException, but only once every
      // child has been found.
      return new ActivityZipFileSuccessBinding((RelativeLayout) rootView, btnBack, layoutTop,
          lottieView, tvHome, tvPath, tvShare);
    }
    // Only reached through a break. The message names the first missing view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
