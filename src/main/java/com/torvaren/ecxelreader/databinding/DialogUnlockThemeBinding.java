/*
 * Declares the data-binding holder for the dialog_unlock_theme layout: eleven public view fields
 * set once in the constructor. Concrete instances are not built here. The inflate and bind
 * factories hand the layout ID and a binding component to the data binding library, which returns
 * the matching subclass, and the result is cast to this type. The overloads without a component
 * fall back to the library's default component. Unlike the view-binding classes alongside it, this
 * type checks no IDs itself; finding the views is left to its subclass.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvaren.ecxelreader.R;

/**
 * Abstract so the data binding library can supply the implementation that fills the fields from
 * the inflated tree.
 */
public abstract class DialogUnlockThemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final TextView btnWatchAds;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LottieAnimationView imgGuide;

  @NonNull
  public final ConstraintLayout layoutThumb;

  /**
   * Empty container in the layout, reached through this field so content can be placed into it at
   * run time.
   */
  @NonNull
  public final FrameLayout nativeUnlockTemplate;

  @NonNull
  public final ProgressBar pbLoadingReward;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlWatchAds;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvUnlock;

  protected DialogUnlockThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnContinue, TextView btnWatchAds, ImageView imgClose,
      LottieAnimationView imgGuide, ConstraintLayout layoutThumb, FrameLayout nativeUnlockTemplate,
      ProgressBar pbLoadingReward, RelativeLayout rlContent, RelativeLayout rlWatchAds,
      TextView tvGuide, TextView tvUnlock) {
    // The local field count tells the base class how many observable fields it must track for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnWatchAds = btnWatchAds;
    this.imgClose = imgClose;
    this.imgGuide = imgGuide;
    this.layoutThumb = layoutThumb;
    this.nativeUnlockTemplate = nativeUnlockTemplate;
    this.pbLoadingReward = pbLoadingReward;
    this.rlContent = rlContent;
    this.rlWatchAds = rlWatchAds;
    this.tvGuide = tvGuide;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static DialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component has been set as the library default, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through; the library
    // handles attaching and still returns the binding for the layout itself.
    return ViewDataBinding.<DialogUnlockThemeBinding>inflateInternal(inflater, R.layout.dialog_unlock_theme, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attach false, so the layout root is created without a container.
    return ViewDataBinding.<DialogUnlockThemeBinding>inflateInternal(inflater, R.layout.dialog_unlock_theme, null, false, component);
  }

  @NonNull
  public static DialogUnlockThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnlockThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind for this layout ID; the cast relies on the library mapping
    // dialog_unlock_theme to a subclass of this class.
    return (DialogUnlockThemeBinding)bind(component, view, R.layout.dialog_unlock_theme);
  }
}
