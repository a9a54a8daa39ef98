/*
 * Binds the dialog_unzip_file layout: a question label and three text views used as buttons, held
 * as public final fields. inflate builds the view tree and passes its root to bind, which finds
 * the four children by ID in order and throws NullPointerException naming the first missing one.
 * The root is cast to RelativeLayout and returned by getRoot.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class DialogUnzipFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvQuestion;

  private DialogUnzipFileBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvOke, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvOke = tvOke;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnzipFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnzipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_unzip_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnzipFileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; for
    // example, a missing tv_oke leaves R.id.tv_oke here.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_oke;
      TextView tvOke = ViewBindings.findChildViewById(rootView, id);
      if (tvOke == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the layout root to be a RelativeLayout.
      return new DialogUnzipFileBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvOke,
          tvQuestion);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
