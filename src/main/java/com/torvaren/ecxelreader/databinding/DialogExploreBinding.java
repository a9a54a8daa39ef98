/*
 * Binds the dialog_explore layout to five typed fields for a dialog that has a close image, an
 * explore text view, a FrameLayout named imgDialog and two text views. The inflate methods build
 * the layout and pass its root to bind. bind also accepts a root inflated elsewhere. bind resolves
 * each id in a fixed order and creates the instance only if all five are present, so no field is
 * ever null. The root is held as a ConstraintLayout and returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

/**
 * Immutable, with a private constructor, so every instance is built by bind.
 */
public final class DialogExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView exploreBtn;

  /**
   * Typed as a FrameLayout, so the layout must declare img_dialog as a FrameLayout or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout imgDialog;

  @NonNull
  public final TextView txtSubTite;

  @NonNull
  public final TextView txtTite;

  private DialogExploreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView exploreBtn, @NonNull FrameLayout imgDialog, @NonNull TextView txtSubTite,
      @NonNull TextView txtTite) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.exploreBtn = exploreBtn;
    this.imgDialog = imgDialog;
    this.txtSubTite = txtSubTite;
    this.txtTite = txtTite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is detached and its layout_ attributes from the
    // XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and bind needs the layout root, not the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.dialog_explore, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static DialogExploreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from btn_close to txt_tite. If btn_close and explore_btn are found but
    // img_dialog is not, id is left at R.id.img_dialog.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.explore_btn;
      TextView exploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (exploreBtn == null) {
        break missingId;
      }

      id = R.id.img_dialog;
      FrameLayout imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.txt_sub_tite;
      TextView txtSubTite = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTite == null) {
        break missingId;
      }

      id = R.id.txt_tite;
      TextView txtTite = ViewBindings.findChildViewById(rootView, id);
      if (txtTite == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a missing view is reported first.
      return new DialogExploreBinding((ConstraintLayout) rootView, btnClose, exploreBtn, imgDialog,
          txtSubTite, txtTite);
    }
    // For example, "com.torvaren.ecxelreader:id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no entry in these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
