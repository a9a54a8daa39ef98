package com.torvaren.ecxelreader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvaren.ecxelreader.databinding.DialogUnlockThemeBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps the app's one data-binding layout, dialog_unlock_theme, to its binding class. The layout's
 * root view carries the tag "layout/dialog_unlock_theme_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGUNLOCKTHEME = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_theme, LAYOUT_DIALOGUNLOCKTHEME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_DIALOGUNLOCKTHEME) {
        if ("layout/dialog_unlock_theme_0".equals(tag)) {
          return new DialogUnlockThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_theme is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/dialog_unlock_theme_0".equals(tag) ? R.layout.dialog_unlock_theme : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
