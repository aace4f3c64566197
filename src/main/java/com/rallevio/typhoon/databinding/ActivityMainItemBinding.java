/*
 * Binds one row of the activity_main_item layout: two ImageViews, a nested LinearLayout and four
 * TextViews under a LinearLayout root. inflate builds the row, optionally adds it to a parent, and
 * hands it to bind. bind resolves the children in declaration order and fails on the first missing
 * one. The root is exposed twice, once through getRoot and once as llRow.
 */
package com.rallevio.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.typhoon.R;

public final class ActivityMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final LinearLayout llSplit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYear;

  /**
   * rootView and llRow receive the same object from bind, so changes through either field affect
   * the same row view.
   */
  private ActivityMainItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCurrent,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llRow, @NonNull LinearLayout llSplit,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivIcon = ivIcon;
    this.llRow = llRow;
    this.llSplit = llSplit;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the row take layout params that match the parent,
    // such as a list. The caller decides whether the row is added here or added later by the
    // container.
    View root = inflater.inflate(R.layout.activity_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails it names the view whose search
    // found nothing.
    missingId: {
      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The row is the root view itself, and ViewBindings.findChildViewById searches only the
      // root's children. For that reason the root is cast here instead of being looked up, and it
      // can never cause the missing-view exception.
      LinearLayout llRow = (LinearLayout) rootView;

      id = R.id.ll_split;
      LinearLayout llSplit = ViewBindings.findChildViewById(rootView, id);
      if (llSplit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and llRow end up as the same instance.
      return new ActivityMainItemBinding((LinearLayout) rootView, ivCurrent, ivIcon, llRow,
          llSplit, tvDesc, tvName, tvNo, tvYear);
    }
    // If iv_current is present but tv_desc is absent, id is R.id.tv_desc and getResourceName turns
    // it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
