/*
 * Binds the fragment_language layout, whose root is a ConstraintLayout, to an object holding the
 * root and seven typed child views. Both inflate overloads end in bind. bind looks up the seven
 * IDs in order and constructs the binding only when all are present; otherwise it throws with the
 * name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundLayoutTop;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final LinearLayoutCompat btnCheck;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  /**
   * Resolved under R.id.recyclerview, the same ID name the recent, search and tab-all bindings
   * use. Each binding searches only below its own root, so the shared name does not clash.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundLayoutTop, @NonNull LinearLayoutCompat btnBack,
      @NonNull LinearLayoutCompat btnCheck, @NonNull FrameLayout cardView,
      @NonNull RelativeLayout layoutTop, @NonNull FrameLayout nativeView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.backgroundLayoutTop = backgroundLayoutTop;
    this.btnBack = btnBack;
    this.btnCheck = btnCheck;
    this.cardView = cardView;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching is left to the check below,
    // so bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up so the failure path can name it. The label ends the
    // sequence at the first lookup that returns null.
    missingId: {
      id = R.id.background_layout_top;
      ImageView backgroundLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutTop == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_check;
      LinearLayoutCompat btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means this binding fails with ClassCastException if the layout
      // root changes to another class.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, backgroundLayoutTop, btnBack,
          btnCheck, cardView, layoutTop, nativeView, recyclerview);
    }
    // Example: with background_layout_top, btn_back and btn_check present but card_view absent, id
    // is R.id.card_view, and the NullPointerException message ends with a name such as
    // <package>:id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
