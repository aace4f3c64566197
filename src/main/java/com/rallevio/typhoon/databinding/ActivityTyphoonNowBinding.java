/*
 * Binds the activity_typhoon_now layout, whose root is a CoordinatorLayout holding a TabLayout, a
 * Toolbar and a ViewPagerBase. inflate produces the view tree and routes it through bind. bind
 * finds the three children in order (tabs, toolbar, view_pager) and throws on the first absent
 * one. Callers reach the views through the public fields and getRoot.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rallevio.typhoon.R;
import com.rallevio.typhoon.ui.ViewPagerBase;

public final class ActivityTyphoonNowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerBase viewPager;

  private ActivityTyphoonNowBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull ViewPagerBase viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTyphoonNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTyphoonNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. Attaching is a separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_typhoon_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTyphoonNowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that failed.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view found under view_pager must be a ViewPagerBase. The generic return type is
      // checked only when it is assigned here, so a different class there would throw
      // ClassCastException.
      ViewPagerBase viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the other bindings, the root must be a CoordinatorLayout.
      return new ActivityTyphoonNowBinding((CoordinatorLayout) rootView, tabs, toolbar, viewPager);
    }
    // Example: tabs and toolbar are found but view_pager is absent, so the message names
    // R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
