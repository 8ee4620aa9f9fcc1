package com.solmeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmeno.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Holds the views of R.layout.fragment_static_page_amr; the root is the static container. */
public final class FragmentStaticPageAmrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStaticContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatTextView tvToolbarMessage;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentStaticPageAmrBinding(@NonNull ConstraintLayout clStaticContainer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatTextView tvToolbarMessage, @NonNull AppCompatTextView tvToolbarTitle,
      @NonNull FrameLayout webviewContainer) {
    this.clStaticContainer = clStaticContainer;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.tvToolbarMessage = tvToolbarMessage;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clStaticContainer;
  }

  @NonNull
  public static FragmentStaticPageAmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_static_page_amr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticPageAmrBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.iv_back, R.id.iv_setting, R.id.tv_toolbar_message, R.id.tv_toolbar_title, R.id.webviewContainer};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    return new FragmentStaticPageAmrBinding((ConstraintLayout) rootView,
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ids[0]),
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, ids[1]),
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ids[2]),
        (AppCompatTextView) ViewBindings.findChildViewById(rootView, ids[3]),
        (FrameLayout) ViewBindings.findChildViewById(rootView, ids[4]));
  }
}
