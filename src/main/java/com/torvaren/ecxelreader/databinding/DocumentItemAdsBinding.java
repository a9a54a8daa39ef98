/*
 * Binds the document_item_ads layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the layout and passes the root to bind, which checks it for null and casts it.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvaren.ecxelreader.R;

public final class DocumentItemAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DocumentItemAdsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root even when it has just been added to parent.
    return bind(root);
  }

  @NonNull
  public static DocumentItemAdsBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is checked explicitly and reported as a
    // NullPointerException with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the only requirement is that the layout root is a LinearLayout,
    // or the cast throws.
    return new DocumentItemAdsBinding((LinearLayout) rootView);
  }
}
