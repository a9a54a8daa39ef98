/*
 * Binds the fragment_home layout to one immutable object holding the root and typed references to
 * 24 of its child views. The no-parent inflate delegates to the three-argument one, which inflates
 * the layout, optionally attaches the root and passes it to bind. bind can also be called on a
 * root inflated elsewhere. bind looks up every ID in sequence and either constructs the binding
 * with all 24 views or throws a NullPointerException naming the first absent ID, so a caller never
 * sees a partly filled binding.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.torvaren.ecxelreader.R;

/**
 * All fields are final and assigned only in the private constructor. bind reaches that constructor
 * only after every lookup has succeeded, so each public field is non-null for the life of the
 * instance.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bgToolBarMain;

  @NonNull
  public final LottieAnimationView btnCreateNew;

  @NonNull
  public final LinearLayout btnFolder;

  @NonNull
  public final LinearLayoutCompat btnLanguage;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final LinearLayoutCompat btnSearch;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final LinearLayout btnUnzip;

  @NonNull
  public final LinearLayout btnZip;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ImageView imgGuideFolder;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final ConstraintLayout layoutGuideCreate;

  @NonNull
  public final ConstraintLayout layoutGuideFolder;

  @NonNull
  public final LinearLayoutCompat layoutPremium;

  @NonNull
  public final RelativeLayout layoutSort;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtExcel;

  /**
   * Declared as plain View, so bind accepts any widget class placed under view_hide_guide.
   */
  @NonNull
  public final View viewHideGuide;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bgToolBarMain, @NonNull LottieAnimationView btnCreateNew,
      @NonNull LinearLayout btnFolder, @NonNull LinearLayoutCompat btnLanguage,
      @NonNull ImageView btnPremium, @NonNull LinearLayoutCompat btnSearch,
      @NonNull ImageView btnSort, @NonNull LinearLayout btnUnzip, @NonNull LinearLayout btnZip,
      @NonNull ImageView imgGuide, @NonNull ImageView imgGuideFolder,
      @NonNull FrameLayout layoutAds, @NonNull LinearLayout layoutFunction,
      @NonNull ConstraintLayout layoutGuideCreate, @NonNull ConstraintLayout layoutGuideFolder,
      @NonNull LinearLayoutCompat layoutPremium, @NonNull RelativeLayout layoutSort,
      @NonNull ConstraintLayout layoutTab, @NonNull RelativeLayout layoutTop,
      @NonNull FrameLayout nativeView, @NonNull TabLayout tabLayout, @NonNull TextView txtExcel,
      @NonNull View viewHideGuide, @NonNull ViewPager viewPager) {
    // The constructor only stores references, and bind passes 24 views here by position.
    // Neighbours of the same type, such as btnFolder, btnUnzip and btnZip, could therefore be
    // swapped in the call without a compile error, so argument order must match the parameter
    // list.
    this.rootView = rootView;
    this.bgToolBarMain = bgToolBarMain;
    this.btnCreateNew = btnCreateNew;
    this.btnFolder = btnFolder;
    this.btnLanguage = btnLanguage;
    this.btnPremium = btnPremium;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.btnUnzip = btnUnzip;
    this.btnZip = btnZip;
    this.imgGuide = imgGuide;
    this.imgGuideFolder = imgGuideFolder;
    this.layoutAds = layoutAds;
    this.layoutFunction = layoutFunction;
    this.layoutGuideCreate = layoutGuideCreate;
    this.layoutGuideFolder = layoutGuideFolder;
    this.layoutPremium = layoutPremium;
    this.layoutSort = layoutSort;
    this.layoutTab = layoutTab;
    this.layoutTop = layoutTop;
    this.nativeView = nativeView;
    this.tabLayout = tabLayout;
    this.txtExcel = txtExcel;
    this.viewHideGuide = viewHideGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. With true it would return
    // the parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path
    // below. The return at the end of the block is its only other exit.
    missingId: {
      id = R.id.bg_tool_bar_main;
      // findChildViewById is generic, so the declared type of each local fixes the expected class.
      // A view found under the ID but of another class throws ClassCastException on assignment
      // instead of reaching the break.
      ConstraintLayout bgToolBarMain = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBarMain == null) {
        break missingId;
      }

      id = R.id.btn_create_new;
      LottieAnimationView btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = R.id.btnFolder;
      LinearLayout btnFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btn_language;
      LinearLayoutCompat btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayoutCompat btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnUnzip;
      LinearLayout btnUnzip = ViewBindings.findChildViewById(rootView, id);
      if (btnUnzip == null) {
        break missingId;
      }

      id = R.id.btnZip;
      LinearLayout btnZip = ViewBindings.findChildViewById(rootView, id);
      if (btnZip == null) {
        break missingId;
      }

      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.img_guide_folder;
      ImageView imgGuideFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideFolder == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_guide_create;
      ConstraintLayout layoutGuideCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideCreate == null) {
        break missingId;
      }

      id = R.id.layout_guide_folder;
      ConstraintLayout layoutGuideFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideFolder == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      LinearLayoutCompat layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      RelativeLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_excel;
      TextView txtExcel = ViewBindings.findChildViewById(rootView, id);
      if (txtExcel == null) {
        break missingId;
      }

      id = R.id.view_hide_guide;
      View viewHideGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewHideGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a RelativeLayout. If the root is another
      // class, this throws ClassCastException even though every child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, bgToolBarMain, btnCreateNew,
          btnFolder, btnLanguage, btnPremium, btnSearch, btnSort, btnUnzip, btnZip, imgGuide,
          imgGuideFolder, layoutAds, layoutFunction, layoutGuideCreate, layoutGuideFolder,
          layoutPremium, layoutSort, layoutTab, layoutTop, nativeView, tabLayout, txtExcel,
          viewHideGuide, viewPager);
    }
    // Only the first missing ID is reported, because the sequence stops at the first break.
    // Example: if every view except the one under R.id.viewPager is present, all 23 earlier
    // lookups succeed and id is left at R.id.viewPager. getResourceName then turns it into a full
    // name such as <package>:id/viewPager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
