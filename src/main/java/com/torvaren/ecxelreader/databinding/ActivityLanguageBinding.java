/*
 * Wraps the activity_language layout in a typed holder. The layout's root is itself a FrameLayout.
 * inflate builds the view tree and hands it to bind, which casts the root and exposes it under two
 * names.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvaren.ecxelreader.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * myFragment is the same object as the root, because bind passes the one cast view for both
   * fields.
   */
  @NonNull
  public final FrameLayout myFragment;

  private ActivityLanguageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout myFragment) {
    this.rootView = rootView;
    this.myFragment = myFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets layout params, and attaching happens separately
    // below. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout myFragment = (FrameLayout) rootView;

    return new ActivityLanguageBinding((FrameLayout) rootView, myFragment);
  }
}
