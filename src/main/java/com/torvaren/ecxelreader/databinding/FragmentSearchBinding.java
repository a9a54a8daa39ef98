/*
 * Binds the fragment_search layout to one object holding its ConstraintLayout root and seven typed
 * child views, among them the EditText edtSearch and a RecyclerView. Both inflate overloads end in
 * bind, which also accepts a root inflated elsewhere. bind checks the seven IDs in order and
 * either builds the binding with all of them or throws naming the first missing one.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final FrameLayout cardAd;

  /**
   * Typed as EditText, so bind throws ClassCastException for a view under edt_search that is not
   * an EditText or a subclass of it.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull LinearLayoutCompat btnCancel,
      @NonNull FrameLayout cardAd, @NonNull EditText edtSearch, @NonNull RelativeLayout layoutTop,
      @NonNull FrameLayout nativeView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.cardAd = cardAd;
    this.edtSearch = edtSearch;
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and does not attach, leaving it to the caller to
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findChildViewById call lets the code after the block report exactly
    // which view was missing.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      LinearLayoutCompat btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.card_ad;
      FrameLayout cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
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

      // Reached only when all seven lookups returned non-null. The cast assumes the root is a
      // ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnBack, btnCancel, cardAd,
          edtSearch, layoutTop, nativeView, recyclerview);
    }
    // Example: if btn_back, btn_cancel and card_ad are found but edt_search is not, id holds
    // R.id.edt_search, and the message ends with a name such as <package>:id/edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
