/*
 * Gives direct, typed access to the views of the dialog_exit_app layout, so callers do not have to
 * look each one up again. There are two ways in: one of the inflate methods builds the layout and
 * passes the new root to bind, or a caller hands an already inflated root straight to bind. bind
 * looks up eighteen child views by id in a fixed order. It builds the object only when every
 * lookup succeeds, so each public field stays non-null for the life of the instance. The views are
 * the Google Mobile Ads native ad views (NativeAdView, MediaView, headline, body, icon, stars,
 * call to action) together with the exit dialog's own texts, image and containers.
 */
package com.torvaren.ecxelreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torvaren.ecxelreader.R;

/**
 * Every field is final and set once in the private constructor, so an instance is immutable and
 * can only be obtained through bind.
 */
public final class DialogExitAppBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever root it receives to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final ConstraintLayout layoutExit;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RelativeLayout menuRate;

  @NonNull
  public final RelativeLayout textHeader;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView txtExitTitle;

  /**
   * Private, so the arguments always arrive from bind already checked for null. Adding or removing
   * a view means changing the field list, this signature and the constructor call in bind
   * together.
   */
  private DialogExitAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView, @NonNull ImageView imgExit,
      @NonNull RelativeLayout layoutAds, @NonNull ConstraintLayout layoutExit,
      @NonNull ConstraintLayout layoutTop, @NonNull RelativeLayout menuRate,
      @NonNull RelativeLayout textHeader, @NonNull TextView tvAds, @NonNull TextView tvCancel,
      @NonNull TextView tvExit, @NonNull TextView txtExitTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.imgExit = imgExit;
    this.layoutAds = layoutAds;
    this.layoutExit = layoutExit;
    this.layoutTop = layoutTop;
    this.menuRate = menuRate;
    this.textHeader = textHeader;
    this.tvAds = tvAds;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.txtExitTitle = txtExitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call; this is the view a caller places on screen, with
    // all the fields below somewhere inside it.
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied and nothing is attached; the caller must add
    // the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. attachToRoot
    // stays false so that inflate returns the layout root rather than the parent, which is what
    // bind needs, and so the addView below is the single place the root joins the parent.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains these ids, whether it came from inflate or from a hierarchy
   * built elsewhere. It throws NullPointerException for the first absent view, or
   * ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup, so after a break the variable still holds the id
    // that failed. For example, if ad_advertiser and ad_body are found but ad_call_to_action is
    // not, the third check breaks with id equal to R.id.ad_call_to_action.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById searches the root's descendants, not the root itself; if the root is not
      // a ViewGroup, this first lookup already returns null and the failure names ad_advertiser.
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ConstraintLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.menu_rate;
      RelativeLayout menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.text_header;
      RelativeLayout textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.txt_exit_title;
      TextView txtExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExitTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast comes last, so a missing view is
      // reported before a wrong root type would be.
      return new DialogExitAppBinding((RelativeLayout) rootView, adAdvertiser, adBody,
          adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, imgExit, layoutAds,
          layoutExit, layoutTop, menuRate, textHeader, tvAds, tvCancel, tvExit, txtExitTitle);
    }
    // The name has the form package:type/entry, for example "com.torvaren.ecxelreader:id/tv_exit".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise the message carries the full name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
