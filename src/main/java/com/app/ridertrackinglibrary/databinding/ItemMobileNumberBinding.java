/*
 * Binds the item_mobile_number layout, a LinearLayout holding a flag image and a number text, to
 * two typed fields. The inflate overloads create the views and hand the root to bind. bind finds
 * both children by id and either wraps them or throws naming the missing id.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatTextView tvNumber;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither child argument is null.
   */
  private ItemMobileNumberBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatImageView ivFlag,
                                  @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the LinearLayout itself; it is then
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileNumberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // The label gives a single exit for both lookups: if iv_flag is missing the search stops there
    // and tv_number is never checked.
    missingId: {
      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new ItemMobileNumberBinding((LinearLayout) rootView, ivFlag, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
