/*
 * Binds the fragment_jap_cast layout: a RelativeLayout root holding a loading LinearLayout and a
 * WebView. inflate builds the tree and passes it to bind. bind finds both children, the loading
 * view first, and builds the binding, or throws an exception naming the first missing ID.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;

public final class FragmentJapCastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final WebView wvInternet;

  /**
   * The constructor is private. Both children have already been checked for null by bind.
   */
  private FragmentJapCastBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull WebView wvInternet) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.wvInternet = wvInternet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJapCastBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJapCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.fragment_jap_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJapCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path can name the view that was not found.
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.wv_internet;
      // The child must be a WebView, or its subclass, for this assignment to succeed.
      WebView wvInternet = ViewBindings.findChildViewById(rootView, id);
      if (wvInternet == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast to succeed.
      return new FragmentJapCastBinding((RelativeLayout) rootView, llLoading, wvInternet);
    }
    // If ll_loading is present but wv_internet is absent, id is R.id.wv_internet, and its resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
