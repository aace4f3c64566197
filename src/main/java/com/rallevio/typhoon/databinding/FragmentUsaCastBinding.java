/*
 * Keeps typed references to the RelativeLayout root and five child views of the fragment_usa_cast
 * layout, among them a PhotoView and a TextView. Both inflate overloads inflate that layout and
 * delegate to bind. bind builds an instance only when every required id is found. Otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallevio.typhoon.R;

public final class FragmentUsaCastBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * If the pv_image element is not a PhotoView, assigning the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PhotoView pvImage;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private. bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentUsaCastBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llLoading, @NonNull PhotoView pvImage,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.llAd = llAd;
    this.llLoading = llLoading;
    this.pvImage = pvImage;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsaCastBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container-derived layout params, so the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsaCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false. parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_usa_cast, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsaCastBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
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

      id = R.id.pv_image;
      PhotoView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentUsaCastBinding((RelativeLayout) rootView, flBanner, llAd, llLoading,
          pvImage, tvNoData);
    }
    // Example: when only tv_no_data is absent, the four earlier lookups pass, id is left at
    // tv_no_data, and the message ends with id/tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
