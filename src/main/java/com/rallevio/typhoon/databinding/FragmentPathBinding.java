/*
 * Keeps typed references to the RelativeLayout root and five child views of the fragment_path
 * layout. The inflate overloads inflate that layout and delegate to bind, which can also wrap a
 * tree that is already inflated. bind checks each id in declaration order and constructs the
 * binding only if all are found. Otherwise it throws a NullPointerException naming the first one
 * it could not find.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;

public final class FragmentPathBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root of another type fails with
   * ClassCastException before any instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivKr;

  @NonNull
  public final ImageView ivUsa;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private FragmentPathBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivKr, @NonNull ImageView ivUsa, @NonNull LinearLayout llAd,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivKr = ivKr;
    this.ivUsa = ivUsa;
    this.llAd = llAd;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without container-derived layout params, so the caller
    // adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the return value as the inflated root, which
    // bind needs. Attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.fragment_path, parent, false);
    // parent may be null only when this flag is false, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPathBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break reports the first missing view.
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_kr;
      ImageView ivKr = ViewBindings.findChildViewById(rootView, id);
      if (ivKr == null) {
        break missingId;
      }

      id = R.id.iv_usa;
      ImageView ivUsa = ViewBindings.findChildViewById(rootView, id);
      if (ivUsa == null) {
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

      return new FragmentPathBinding((RelativeLayout) rootView, flBanner, ivKr, ivUsa, llAd,
          llLoading);
    }
    // Example: with iv_usa missing but fl_banner and iv_kr present, the break leaves id at iv_usa
    // and the message ends with id/iv_usa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
