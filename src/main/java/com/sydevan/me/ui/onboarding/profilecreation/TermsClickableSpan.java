/*
 * Makes the terms part of a text a link: a tap opens the terms page through the host when the
 * network is connected, and otherwise shows a no-internet message.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.NetworkStatus;

public final class TermsClickableSpan extends ClickableSpan {
      public final CreateProfileFragment fragment;
      public TermsClickableSpan(CreateProfileFragment fragment) {
         super();
         this.fragment = fragment;
      }
      @Override
      public final void onClick(View widget) {
         boolean connected = NetworkStatus.isConnected();
         CreateProfileFragment fragment = this.fragment;
         if (connected) {
            fragment.host.openTermsPage();
         } else {
            fragment.showMessage(fragment.getString(R.string.txt_no_internet));
         }
      }
      @Override
      public final void updateDrawState(TextPaint ds) {
         // The default link styling from super is kept except for the color, which is replaced by
         // the blackColorThird color resource.
         super.updateDrawState(ds);
         ds.setColor(this.fragment.requireContext().getColor(R.color.blackColorThird));
      }
   }
