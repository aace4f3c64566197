/*
 * Binds the fragment_earth layout: a RelativeLayout root holding a banner frame and three
 * LinearLayouts, one each for an ad, the earth view and a loading state. inflate creates the tree
 * and hands it to bind. bind finds the four children in order and throws on the first one missing.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;

public final class FragmentEarthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llEarth;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * This is reachable only from bind, so every argument has already been checked for null.
   */
  private FragmentEarthBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llEarth, @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.llAd = llAd;
    this.llEarth = llEarth;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the fragment root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be the fragment's container, is used only for layout params here.
    // Attaching is done separately, and only when requested.
    View root = inflater.inflate(R.layout.fragment_earth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarthBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to its ID.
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

      id = R.id.ll_earth;
      LinearLayout llEarth = ViewBindings.findChildViewById(rootView, id);
      if (llEarth == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, otherwise ClassCastException.
      return new FragmentEarthBinding((RelativeLayout) rootView, flBanner, llAd, llEarth,
          llLoading);
    }
    // Example: fl_banner, ll_ad and ll_earth are found but ll_loading is missing, so the message
    // names ll_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
