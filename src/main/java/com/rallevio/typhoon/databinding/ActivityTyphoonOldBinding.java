/*
 * Binds the activity_typhoon_old layout: a LinearLayout root holding a banner frame, an ad
 * container and five ImageViews, among them previous, play-stop and next. It also holds a SeekBar,
 * a VerticalSeekBar, a toolbar and two TextViews. inflate builds the tree and calls bind. bind
 * checks the twelve children in a fixed order and fails on the first missing one. All views are
 * exposed as public final fields, and the root through getRoot.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;
import com.rallevio.typhoon.ui.VerticalSeekBar;

public final class ActivityTyphoonOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayStop;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivWindyStorm;

  @NonNull
  public final ImageView ivWindyStrong;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final SeekBar sbTime;

  /**
   * The declared type is the custom VerticalSeekBar, so the layout element under sb_trans must be
   * an instance of that class for bind to succeed.
   */
  @NonNull
  public final VerticalSeekBar sbTrans;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrans;

  /**
   * The constructor is private and has twelve view parameters plus the root, in the same order
   * bind looks the views up. Adding a view means updating the field, this signature and the call
   * in bind together.
   */
  private ActivityTyphoonOldBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivNext, @NonNull ImageView ivPlayStop,
      @NonNull ImageView ivPre, @NonNull ImageView ivWindyStorm, @NonNull ImageView ivWindyStrong,
      @NonNull LinearLayout llAd, @NonNull SeekBar sbTime, @NonNull VerticalSeekBar sbTrans,
      @NonNull Toolbar toolbar, @NonNull TextView tvTime, @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivNext = ivNext;
    this.ivPlayStop = ivPlayStop;
    this.ivPre = ivPre;
    this.ivWindyStorm = ivWindyStorm;
    this.ivWindyStrong = ivWindyStrong;
    this.llAd = llAd;
    this.sbTime = sbTime;
    this.sbTrans = sbTrans;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTyphoonOldBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTyphoonOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time. When attachToParent is true the view is added by
    // hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_typhoon_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTyphoonOldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for twelve lookups; id always holds the most
    // recently searched ID when a break happens.
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_stop;
      ImageView ivPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStop == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_windy_storm;
      ImageView ivWindyStorm = ViewBindings.findChildViewById(rootView, id);
      if (ivWindyStorm == null) {
        break missingId;
      }

      id = R.id.iv_windy_strong;
      ImageView ivWindyStrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWindyStrong == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.sb_time;
      // The time slider is a plain SeekBar, unlike the transparency slider below, which uses the
      // custom vertical type.
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.sb_trans;
      // Each lookup's result is assigned to its declared type. A view with this ID that is not a
      // VerticalSeekBar throws ClassCastException instead of the missing-view exception.
      VerticalSeekBar sbTrans = ViewBindings.findChildViewById(rootView, id);
      if (sbTrans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The argument order matches the private constructor
      // exactly, and because several parameters share a type, swapping two ImageViews here would
      // still compile.
      return new ActivityTyphoonOldBinding((LinearLayout) rootView, flBanner, ivNext, ivPlayStop,
          ivPre, ivWindyStorm, ivWindyStrong, llAd, sbTime, sbTrans, toolbar, tvTime, tvTrans);
    }
    // Example: if fl_banner through ll_ad are found but sb_time is not, id is R.id.sb_time. The
    // resource name of that ID becomes the end of the message, and later views such as tv_trans
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
