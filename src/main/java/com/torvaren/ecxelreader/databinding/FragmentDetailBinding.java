/*
 * Binds the fragment_detail layout, which has a ConstraintLayout root, to eight typed child views.
 * inflate creates the tree without attaching it through the inflater, optionally adds it to a
 * parent, then calls bind. bind resolves the children by id in alphabetical order and builds the
 * instance only when none is missing. The object holds final references to one tree, and getRoot
 * returns that tree's root.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class FragmentDetailBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnBack;

  /**
   * findChildViewById takes its return type from the assignment, so the view with id card_view
   * must be a CardView or bind fails with ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * The four TextView parameters are positional, so their order must match the call in bind.
   */
  private FragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnBack, @NonNull CardView cardView,
      @NonNull RelativeLayout layoutTop, @NonNull FrameLayout nativeView, @NonNull TextView tvDate,
      @NonNull TextView tvFileName, @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardView = cardView;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, which is the
    // view bind expects to search.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step records its id before looking it up, so a break leaves id naming the first view
    // not found. Example: with tv_date missing, btn_back through native_view succeed and the block
    // exits with id equal to R.id.tv_date.
    missingId: {
      id = R.id.btn_back;
      LinearLayoutCompat btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned views.
      return new FragmentDetailBinding((ConstraintLayout) rootView, btnBack, cardView, layoutTop,
          nativeView, tvDate, tvFileName, tvPath, tvSize);
    }
    // getResourceName gives the id's package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promised by bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
