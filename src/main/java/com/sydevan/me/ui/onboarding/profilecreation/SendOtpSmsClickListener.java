/*
 * Debounced click listener that the binder attaches to the send-OTP SMS button. It forwards the
 * clicked view unchanged to the fragment's onViewClicked.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendOtpSmsClickListener extends DebouncingOnClickListener {
  public final CreateProfileFragment fragment;

  public SendOtpSmsClickListener(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
