/*
 * Holds typed references to the root and eleven child views of the fragment_kor_cast layout, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate that layout and
 * pass the new root to bind, and bind can also wrap a view tree inflated elsewhere. bind resolves
 * the ids one after another in a fixed order and builds an instance only when every one is
 * present. Otherwise it throws a NullPointerException naming the first absent id. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallevio.typhoon.R;

public final class FragmentKorCastBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the passed view to RelativeLayout, so the layout's top
   * element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the id of the same name in snake case, such as
   * fl_banner here or iv_play_stop for ivPlayStop, and is never null once construction succeeds.
   */
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivInternet;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayStop;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llPlayControl;

  /**
   * Typed as the PhotoView library widget, so assigning the lookup result in bind throws
   * ClassCastException if the pv_image element is another kind of view.
   */
  @NonNull
  public final PhotoView pvImage;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, and only after all eleven lookups succeed.
   */
  private FragmentKorCastBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivInternet, @NonNull ImageView ivNext, @NonNull ImageView ivPlayStop,
      @NonNull ImageView ivPre, @NonNull LinearLayout llAd, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llPlayControl, @NonNull PhotoView pvImage, @NonNull SeekBar sbTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivInternet = ivInternet;
    this.ivNext = ivNext;
    this.ivPlayStop = ivPlayStop;
    this.ivPre = ivPre;
    this.llAd = llAd;
    this.llLoading = llLoading;
    this.llPlayControl = llPlayControl;
    this.pvImage = pvImage;
    this.sbTime = sbTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to derive layout params from, and the caller must
   * attach getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentKorCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKorCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which bind needs. parent still supplies layout params, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_kor_cast, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKorCastBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_internet;
      ImageView ivInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivInternet == null) {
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

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_play_control;
      LinearLayout llPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayControl == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PhotoView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.sb_time;
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentKorCastBinding((RelativeLayout) rootView, flBanner, ivInternet, ivNext,
          ivPlayStop, ivPre, llAd, llLoading, llPlayControl, pvImage, sbTime, tvTime);
    }
    // Example: if iv_next is absent, id still holds its value at the break, and getResourceName
    // yields a name ending in id/iv_next for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
