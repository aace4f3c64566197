/*
 * Binds the activity_main_title_item layout: a LinearLayout root that also serves as llRow, plus
 * one TextView, tvYear. inflate creates the view and passes it to bind, which checks that tvYear
 * exists before building the instance.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;

public final class ActivityMainTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final TextView tvYear;

  private ActivityMainTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRow, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.llRow = llRow;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as llRow and needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout llRow = (LinearLayout) rootView;

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // rootView and llRow are given the same object.
      return new ActivityMainTitleItemBinding((LinearLayout) rootView, llRow, tvYear);
    }
    // Only tv_year can reach this point, because it is the one lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
