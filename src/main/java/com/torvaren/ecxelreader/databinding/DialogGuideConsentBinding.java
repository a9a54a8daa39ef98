/*
 * Binds the dialog_guide_consent layout to six typed fields: two text buttons, a plain divider
 * view, an image and two text views. The inflate methods create the layout and give its root to
 * bind. A caller can also call bind on an existing root. bind resolves the ids in order and
 * constructs the object only when all six are found, so each field is non-null. The root is kept
 * as a ConstraintLayout and returned by getRoot.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

/**
 * The private constructor and final fields mean every instance comes from bind and never changes.
 */
public final class DialogGuideConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNoThanks;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as a plain View, so any view type with the id divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogGuideConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNoThanks, @NonNull TextView btnOk, @NonNull View divider,
      @NonNull ImageView imgDialog, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.btnOk = btnOk;
    this.divider = divider;
    this.imgDialog = imgDialog;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. attachToRoot stays false so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_guide_consent, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Missing views raise NullPointerException with the resource name; a root that is not a
   * ConstraintLayout raises ClassCastException.
   */
  @NonNull
  public static DialogGuideConsentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is btn_no_thanks, btn_ok, divider, img_dialog, sub_title, title. If only title is
    // absent, the last check breaks with id equal to R.id.title.
    missingId: {
      id = R.id.btn_no_thanks;
      TextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      // Stored as View, so unlike the other lookups this one cannot fail because of the view's
      // class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_dialog;
      ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all six views are found, so the cast to ConstraintLayout can fail only
      // for a complete layout.
      return new DialogGuideConsentBinding((ConstraintLayout) rootView, btnNoThanks, btnOk, divider,
          imgDialog, subTitle, title);
    }
    // For example, "com.torvaren.ecxelreader:id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
