/*
 * Concrete data binding for dialog_unlock_theme, created by the library when the layout is
 * inflated or bound. Its constructor has the library walk the view tree once, filling a
 * twelve-slot array in which slot 0 is the root and slots 1 to 11 are the views listed in
 * sViewsWithIds. The array entries are cast and passed up in the order the base constructor
 * expects. The layout declares no variables or observable fields, so the dirty flag only records
 * whether a rebind is pending, and executeBindings merely clears it.
 */
package com.torvaren.ecxelreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvaren.ecxelreader.R;

public class DialogUnlockThemeBindingImpl extends DialogUnlockThemeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_content, 1);
    sViewsWithIds.put(R.id.img_close, 2);
    sViewsWithIds.put(R.id.layout_thumb, 3);
    sViewsWithIds.put(R.id.img_guide, 4);
    sViewsWithIds.put(R.id.tv_unlock, 5);
    sViewsWithIds.put(R.id.tv_guide, 6);
    sViewsWithIds.put(R.id.btn_continue, 7);
    sViewsWithIds.put(R.id.rl_watch_ads, 8);
    sViewsWithIds.put(R.id.btn_watch_ads, 9);
    sViewsWithIds.put(R.id.pb_loading_reward, 10);
    sViewsWithIds.put(R.id.native_unlock_template, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogUnlockThemeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: the root at index 0 plus the eleven IDs mapped above; no included layouts are
    // used, so sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogUnlockThemeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing in the layout is observed; the index each cast reads must
    // match the slot assigned in sViewsWithIds.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[2]
      , (com.airbnb.lottie.LottieAnimationView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.FrameLayout) bindings[11]
      , (android.widget.ProgressBar) bindings[10]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root so it is not taken for a layout marker later.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so the library can find it again from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier value, including the all-ones initial state, with the single
        // pending-rebind bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag means a rebind has been requested but not yet run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable ID and stores nothing, because this layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply to the views; clearing the flags is the whole rebind, after which
      // hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
