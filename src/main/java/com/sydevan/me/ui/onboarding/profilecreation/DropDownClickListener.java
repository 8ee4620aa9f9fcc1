/*
 * Debounced click listener that the binder attaches to the drop-down arrow. It hands the clicked
 * view straight to the fragment's shared onViewClicked.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DropDownClickListener extends DebouncingOnClickListener {
  public final CreateProfileFragment fragment;

  public DropDownClickListener(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
