/*
 * Binds the dialog_zip_file layout: a file-name input plus a question label and three clickable
 * text views, held as public final fields. inflate builds the tree from the layout and passes the
 * root to bind. bind looks up the five children by ID in order, and throws NullPointerException
 * naming the first missing one. When all are present, it casts the root to RelativeLayout and
 * stores it, and getRoot returns it.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

public final class DialogZipFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Editable field that supplies the file name the dialog collects; it is the only input view in
   * this layout.
   */
  @NonNull
  public final EditText edtFileName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOke;

  @NonNull
  public final TextView tvQuestion;

  private DialogZipFileBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtFileName,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvOke,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.edtFileName = edtFileName;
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
  public static DialogZipFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root, not the parent, reaches bind; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_zip_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZipFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, starting with the input field, so a layout lacking both
    // edt_file_name and tv_cancel reports edt_file_name.
    missingId: {
      id = R.id.edt_file_name;
      EditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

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

      // Only reached when every child was found; a root that is not a RelativeLayout makes this
      // cast throw.
      return new DialogZipFileBinding((RelativeLayout) rootView, edtFileName, tvCancel, tvConfirm,
          tvOke, tvQuestion);
    }
    // The message carries the resource name of the missing view, which helps match it to the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
