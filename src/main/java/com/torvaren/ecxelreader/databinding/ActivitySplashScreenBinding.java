/*
 * Wraps the splash-screen layout's views so callers get typed references instead of repeated
 * lookups. Either inflate method builds the view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and passes them all to the private constructor. The first id
 * not found ends the lookup and is thrown as a NullPointerException naming that id, so an instance
 * exists only when every view is present. The root must be a MotionLayout, and that one object is
 * both getRoot() and motionLayoutSplash.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torvaren.ecxelreader.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Same object as motionLayoutSplash, because bind casts the root view to fill both.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Each public view field is set once in the constructor and is never null, because bind throws
   * before construction when any lookup fails.
   */
  @NonNull
  public final FrameLayout bannerSplashBottom;

  @NonNull
  public final ImageView bgScreen;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MotionLayout motionLayoutSplash;

  @NonNull
  public final LinearProgressIndicator pbTeam2;

  @NonNull
  public final FrameLayout splashFragment;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLoadAds;

  @NonNull
  public final TextView tvPleaseWait;

  /**
   * Private, so an instance comes only from bind or the inflate methods, and only after every view
   * has been found.
   */
  private ActivitySplashScreenBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout bannerSplashBottom, @NonNull ImageView bgScreen,
      @NonNull ImageView imgSplash, @NonNull ImageView imgThumb,
      @NonNull LottieAnimationView lottieView, @NonNull MotionLayout motionLayoutSplash,
      @NonNull LinearProgressIndicator pbTeam2, @NonNull FrameLayout splashFragment,
      @NonNull TextView tvAppName, @NonNull TextView tvLoadAds, @NonNull TextView tvPleaseWait) {
    this.rootView = rootView;
    this.bannerSplashBottom = bannerSplashBottom;
    this.bgScreen = bgScreen;
    this.imgSplash = imgSplash;
    this.imgThumb = imgThumb;
    this.lottieView = lottieView;
    this.motionLayoutSplash = motionLayoutSplash;
    this.pbTeam2 = pbTeam2;
    this.splashFragment = splashFragment;
    this.tvAppName = tvAppName;
    this.tvLoadAds = tvLoadAds;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container and
    // nothing is attached, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. With true, inflate would return the parent
    // rather than the new root, and bind would search the wrong tree. A given parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. If img_thumb and tv_app_name were both absent, the message would name img_thumb.
    missingId: {
      id = R.id.banner_splash_bottom;
      FrameLayout bannerSplashBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerSplashBottom == null) {
        break missingId;
      }

      id = R.id.bg_screen;
      ImageView bgScreen = ViewBindings.findChildViewById(rootView, id);
      if (bgScreen == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // This view is not looked up; the root itself is used, and a root that is not a MotionLayout
      // throws ClassCastException here.
      MotionLayout motionLayoutSplash = (MotionLayout) rootView;

      id = R.id.pb_team2;
      LinearProgressIndicator pbTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (pbTeam2 == null) {
        break missingId;
      }

      id = R.id.splash_fragment;
      FrameLayout splashFragment = ViewBindings.findChildViewById(rootView, id);
      if (splashFragment == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLoadAds;
      TextView tvLoadAds = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAds == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((MotionLayout) rootView, bannerSplashBottom, bgScreen,
          imgSplash, imgThumb, lottieView, motionLayoutSplash, pbTeam2, splashFragment, tvAppName,
          tvLoadAds, tvPleaseWait);
    }
    // Reached only through a break above. getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
