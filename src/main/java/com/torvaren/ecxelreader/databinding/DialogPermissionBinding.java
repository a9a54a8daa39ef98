/*
 * Binds the dialog_permission layout to six typed fields: a LinearLayoutCompat named btnCancel,
 * two RelativeLayout containers and three text views. The inflate methods create the layout and
 * pass its root to bind. bind can also be given a root inflated elsewhere. bind looks up every id
 * in a fixed order and creates the binding only when all are present, so no field is null. The
 * root is stored as a RelativeLayout and handed back by getRoot.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.ecxelreader.R;

/**
 * Built only by bind through the private constructor; every field is final, so an instance does
 * not change.
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the layout must declare btn_cancel with that class or a
   * subclass.
   */
  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final RelativeLayout layoutGuideCreate;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvPermissionRequired;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow the lookup order in bind; any new view needs a field, a parameter here
   * and an argument in the bind call.
   */
  private DialogPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnCancel, @NonNull RelativeLayout layoutGuideCreate,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvAllow,
      @NonNull TextView tvPermissionRequired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutGuideCreate = layoutGuideCreate;
    this.layoutTop = layoutTop;
    this.tvAllow = tvAllow;
    this.tvPermissionRequired = tvPermissionRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent view, or ClassCastException if every view is
   * found but the root is not a RelativeLayout.
   */
  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked from btn_cancel to tv_title. If btn_cancel is found but layout_guide_create
    // is missing, id is R.id.layout_guide_create when the break runs.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayoutCompat btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_guide_create;
      RelativeLayout layoutGuideCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideCreate == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_permission_required;
      TextView tvPermissionRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionRequired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed, so a missing view is reported before a wrong root
      // type.
      return new DialogPermissionBinding((RelativeLayout) rootView, btnCancel, layoutGuideCreate,
          layoutTop, tvAllow, tvPermissionRequired, tvTitle);
    }
    // For example, "com.torvaren.ecxelreader:id/tv_allow".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no entry in these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
