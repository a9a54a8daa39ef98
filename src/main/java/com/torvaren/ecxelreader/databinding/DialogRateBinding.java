/*
 * Binds the dialog_rate layout: an editable feedback field, five star images, an emoji image,
 * several containers and text labels, all exposed as public final fields. inflate creates the
 * layout's view tree and passes its root to bind. bind looks up each of the fifteen children by ID
 * in declaration order and stops at the first missing one, reporting its resource name in a
 * NullPointerException. On success, the root is cast to RelativeLayout and stored with the
 * children, and getRoot returns it. Any view outside this set stays reachable only through the
 * root.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

/**
 * Instances come only from bind, so every field is set to a non-null view found under the same
 * root.
 */
public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtFeedback;

  /**
   * The five star images are distinct views, one per ID ic_star_1 to ic_star_5, and are not held
   * in an array; code that treats them as a row must list them itself.
   */
  @NonNull
  public final ImageView icStar1;

  @NonNull
  public final ImageView icStar2;

  @NonNull
  public final ImageView icStar3;

  @NonNull
  public final ImageView icStar4;

  @NonNull
  public final ImageView icStar5;

  @NonNull
  public final ImageFilterView imgEmoji;

  @NonNull
  public final RelativeLayout layoutRateUs;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvLikeIt;

  @NonNull
  public final TextView tvRate;

  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtFeedback,
      @NonNull ImageView icStar1, @NonNull ImageView icStar2, @NonNull ImageView icStar3,
      @NonNull ImageView icStar4, @NonNull ImageView icStar5,
      @NonNull ImageFilterView imgEmoji, @NonNull RelativeLayout layoutRateUs,
      @NonNull LinearLayout layoutStar, @NonNull LinearLayout layoutTop, @NonNull TextView tvBest,
      @NonNull TextView tvGuide, @NonNull TextView tvLate, @NonNull TextView tvLikeIt,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.edtFeedback = edtFeedback;
    this.icStar1 = icStar1;
    this.icStar2 = icStar2;
    this.icStar3 = icStar3;
    this.icStar4 = icStar4;
    this.icStar5 = icStar5;
    this.imgEmoji = imgEmoji;
    this.layoutRateUs = layoutRateUs;
    this.layoutStar = layoutStar;
    this.layoutTop = layoutTop;
    this.tvBest = tvBest;
    this.tvGuide = tvGuide;
    this.tvLate = tvLate;
    this.tvLikeIt = tvLikeIt;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; passing true would return
    // the parent and make bind search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the parent's layout parameters applied to the root while
      // bind still receives the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup. Because id is reassigned
    // before each search, it always holds the ID that failed when control leaves the block early.
    missingId: {
      id = R.id.edtFeedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      // Stars are checked one to five in order, so if several are missing, the error names the
      // lowest-numbered one.
      id = R.id.ic_star_1;
      ImageView icStar1 = ViewBindings.findChildViewById(rootView, id);
      if (icStar1 == null) {
        break missingId;
      }

      id = R.id.ic_star_2;
      ImageView icStar2 = ViewBindings.findChildViewById(rootView, id);
      if (icStar2 == null) {
        break missingId;
      }

      id = R.id.ic_star_3;
      ImageView icStar3 = ViewBindings.findChildViewById(rootView, id);
      if (icStar3 == null) {
        break missingId;
      }

      id = R.id.ic_star_4;
      ImageView icStar4 = ViewBindings.findChildViewById(rootView, id);
      if (icStar4 == null) {
        break missingId;
      }

      id = R.id.ic_star_5;
      ImageView icStar5 = ViewBindings.findChildViewById(rootView, id);
      if (icStar5 == null) {
        break missingId;
      }

      id = R.id.img_emoji;
      ImageFilterView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      // layout_rate_us is typed RelativeLayout here; if the layout declares it as another view
      // type, the assignment fails with ClassCastException rather than returning null.
      id = R.id.layout_rate_us;
      RelativeLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_best;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_late;
      TextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_like_it;
      TextView tvLikeIt = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeIt == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root cast requires the layout
      // root to be a RelativeLayout.
      return new DialogRateBinding((RelativeLayout) rootView, edtFeedback, icStar1, icStar2,
          icStar3, icStar4, icStar5, imgEmoji, layoutRateUs, layoutStar, layoutTop, tvBest, tvGuide,
          tvLate, tvLikeIt, tvRate);
    }
    // Only the first missing ID is reported; later required views are never checked once one
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
