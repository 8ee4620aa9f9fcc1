/*
 * Receives the choices made in the terms and marketing dialog. The two link actions are passed to
 * the host screen, and either consent toggle updates the marketing checkbox and may send an
 * analytics answer; only the marketing toggle goes on to submit the profile.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.util.Pair;

import com.sydevan.me.util.DialogUtils2;

import app.core.common.shared.support.util.AnalyticsEvents;

public final class MarketingCheckListener implements DialogUtils2.TermsListener {
      public final CreateProfileFragment fragment;
      /**
       * first is a Boolean that decides whether the answer is tracked, and second is the String
       * passed with it to the analytics call.
       */
      public final Pair marketingPair;
      public MarketingCheckListener(CreateProfileFragment fragment, Pair marketingPair) {
         this.fragment = fragment;
         this.marketingPair = marketingPair;
      }
      @Override
      public final void onDecline() {
          CreateProfileFragment.ProfileHost callback = this.fragment.host;
         // The host can be null, in which case the tap does nothing.
         if (callback != null) {
            callback.openPrivacyPolicy();
         }

      }
      @Override
      public final void onAccept() {
          CreateProfileFragment.ProfileHost callback = this.fragment.host;
         if (callback != null) {
            callback.openTermsPage();
         }
      }
      @Override
      public final void onMarketingChanged(boolean marketingAllowed) {
         final CreateProfileFragment fragment = this.fragment;
         fragment.checkboxMarketing.setChecked(marketingAllowed);
         String answer = marketingAllowed ? "Yes" : "No";
         if ((Boolean) marketingPair.first)
             AnalyticsEvents.trackMarketingConsentPromotions((String) marketingPair.second, answer);
         // Runs after the checkbox update and the tracking, unlike onConsentChanged, which only
         // records the choice.
         fragment.submitProfile();
      }
      @Override
      public final void onConsentChanged(boolean consentGiven) {
          final CreateProfileFragment fragment = this.fragment;
         fragment.checkboxMarketing.setChecked(consentGiven);
         String answer = consentGiven ? "Yes" : "No";
         if ((Boolean) marketingPair.first)
             AnalyticsEvents.trackMarketingConsentPromotions((String) marketingPair.second, answer);

      }
   }
