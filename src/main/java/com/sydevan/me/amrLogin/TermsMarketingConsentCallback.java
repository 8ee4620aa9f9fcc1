/*
 * Same shape as PrivacyMarketingConsentCallback but routed to the static pages. Checkbox changes
 * copy the choice onto the marketing checkbox and log it when the pair's first value is true, and
 * only a marketing change goes on to submit the profile.
 */
package com.sydevan.me.amrLogin;

import android.util.Pair;

import com.sydevan.me.util.DialogUtils2;

import app.core.common.shared.support.util.AnalyticsEvents;

/**
 * Consent dialog callbacks: accept opens the static terms page and decline the static privacy
 * policy page.
 */
public final class TermsMarketingConsentCallback implements DialogUtils2.TermsListener {
    public final CreateProfileAmrFragment fragment;
    /**
     * Raw pair read as a Boolean tracking switch and a String label; other types throw
     * ClassCastException, and a null first throws on unboxing.
     */
    public final Pair trackingPair;

    public TermsMarketingConsentCallback(CreateProfileAmrFragment fragment, Pair trackingPair) {
        this.fragment = fragment;
        this.trackingPair = trackingPair;
    }

    @Override
    public void onAccept() {
        // Nothing opens while no host is attached.
        if (fragment.host != null) fragment.host.openStaticTermsPage();
    }

    @Override
    public void onDecline() {
        // Like accept, this is skipped without an attached host.
        if (fragment.host != null) fragment.host.showPrivacyPolicyPage();
    }

    @Override
    public void onMarketingChanged(boolean isChecked) {
        fragment.checkboxMarketing.setChecked(isChecked);
        if ((Boolean) trackingPair.first) {
            // true is logged as "Yes" and false as "No", with second as the label.
            AnalyticsEvents.trackMarketingConsentPromotions((String) trackingPair.second, isChecked ? "Yes" : "No");
        }
        // This call is the only difference from onConsentChanged: the marketing path submits the
        // profile after syncing the checkbox and tracking.
        fragment.submitProfile();
    }

    @Override
    public void onConsentChanged(boolean isChecked) {
        fragment.checkboxMarketing.setChecked(isChecked);
        if ((Boolean) trackingPair.first) {
            AnalyticsEvents.trackMarketingConsentPromotions((String) trackingPair.second, isChecked ? "Yes" : "No");
        }
    }
}
