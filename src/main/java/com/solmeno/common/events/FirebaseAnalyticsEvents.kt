/*
 * Sends AMR login analytics events to Firebase Analytics through a static FirebaseAnalytics
 * instance that is set lazily. initLoyaltyFirebaseSdk must run first with a non-null context.
 * Until then the fire methods still build their bundles, but the safe call drops the event without
 * error. Both fire methods log under the same AMR_Login event name and differ only in the
 * parameters they add.
 */
package com.solmeno.common.events

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsEvents {

    companion object {

        /**
         * Set once by initLoyaltyFirebaseSdk and shared by both fire methods; while it is null,
         * events are discarded.
         */
        private var firebaseAnalytics :FirebaseAnalytics? = null

        fun fireAmrLoginEvent(
            eventCategory: String?,
            eventAction: String?,
            eventLabel: String?,
            chkBx: String?,
            loginVia: String? = ""
        ) {
            val bundle = Bundle()

            // Category and label are put even when null, while the later fields are added only
            // when TextUtils.isEmpty is false, which skips both null and "".
            bundle.putString(
                FirebaseSolmeNoConstants.EventKey.EVENT_CATEGORY,
                eventCategory
            )
            bundle.putString(
                FirebaseSolmeNoConstants.EventKey.EVENT_LABEL,
                eventLabel
            )
            // The key here comes from EventValue, not EventKey; for example chkBx = "Checked"
            // gives Checkbox=Checked, and a null chkBx leaves the key out.
            if (!TextUtils.isEmpty(chkBx)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventValue.AMR_CHECKBOX,
                    chkBx
                )
            }
            if (!TextUtils.isEmpty(eventAction)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventKey.EVENT_ACTION,
                    eventAction
                )
            }
            // loginVia defaults to "", so callers that omit it send no option_type parameter.
            if (!TextUtils.isEmpty(loginVia)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventKey.OPTION_TYPE,
                    loginVia
                )
            }
            firebaseAnalytics?.logEvent(FirebaseSolmeNoConstants.EventName.AMR_Login, bundle)
        }

        fun fireAmrQuickLoginEvent(
            eventCategory: String?,
            eventAction: String?,
            eventLabel: String?,
            chkBx: String?,
            ssoId: String?,
            numberOfAccounts: String?
        ) {
            val bundle = Bundle()

            bundle.putString(
                FirebaseSolmeNoConstants.EventKey.EVENT_CATEGORY,
                eventCategory
            )
            bundle.putString(
                FirebaseSolmeNoConstants.EventKey.EVENT_LABEL,
                eventLabel
            )
            if (!TextUtils.isEmpty(chkBx)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventValue.AMR_CHECKBOX,
                    chkBx
                )
            }
            if (!TextUtils.isEmpty(eventAction)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventKey.EVENT_ACTION,
                    eventAction
                )
            }
            // The account count arrives as a string and is logged as text under
            // number_of_accounts.
            if (!TextUtils.isEmpty(numberOfAccounts)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventValue.NO_ACCOUNTS,
                    numberOfAccounts
                )
            }
            if (!TextUtils.isEmpty(ssoId)) {
                bundle.putString(
                    FirebaseSolmeNoConstants.EventValue.AMR_SSO_ID,
                    ssoId
                )
            }
            firebaseAnalytics?.logEvent(FirebaseSolmeNoConstants.EventName.AMR_Login, bundle)
        }

        fun initLoyaltyFirebaseSdk(context: Context?) {
            // Later calls with another context keep the first instance, and a null context leaves
            // events disabled.
            if(firebaseAnalytics == null && context != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
        }


    }
}
