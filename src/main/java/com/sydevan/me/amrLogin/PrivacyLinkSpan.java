/*
 * Clickable span for the privacy link: when the network is connected, a tap opens a privacy page
 * through the fragment's host, otherwise the no-internet message is shown, and the span is drawn
 * in the primary link colour.
 */
package com.sydevan.me.amrLogin;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.NetworkStatus;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final CreateProfileAmrFragment fragment;

    public PrivacyLinkSpan(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        if (NetworkStatus.isConnected()) {
            // With no host attached, a connected tap does nothing, while the offline message does
            // not depend on the host.
            if (fragment.host != null) {
                // From checkout the static privacy policy page opens; otherwise openPrivacyPolicy
                // picks the page.
                if (fragment.fromCheckout) {
                    fragment.host.showPrivacyPolicyPage();
                } else {
                    fragment.host.openPrivacyPolicy();}
            }
        } else {
            fragment.showErrorMessage(fragment.getString(R.string.txt_no_internet));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super keeps the default link styling, such as the underline, and only the colour is
        // replaced after it.
        super.updateDrawState(ds);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the span is redrawn.
        int linkColor = fragment.requireContext().getColor(R.color.primaryLinkColor);
        ds.setColor(linkColor);
    }
}
