/*
 * This observer reacts to each validation result for the chosen map point by updating the
 * LocationFragment it wraps. On failure it branches on the response code to show an inline shaking
 * error, an empty-cart dialog, a failure dialog or message, or a prayer-time dialog, and then logs
 * a not-serviceable event. On success with a store it marks the location valid, keeps the
 * validator, logs a serviceable event and, when delivery promise settings are enabled, shows a
 * colored ETA label and sends two analytics events. It then sets locateStep to 4 and enables or
 * disables the confirm button.
 */
package com.sydevan.me.ui.home.location.addlocation

import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import com.torlevex.api.model.location.LocationValidator

import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DeliveryPromiseHelper
import app.core.common.shared.support.util.HashMapFactory
import app.core.common.shared.support.util.LocationPermissionHelper
import androidx.lifecycle.Observer
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.BundleBuilder

class LocationResultObserver(private val locationFragment: LocationFragment) : Observer<Any?> {
    /**
     * Each emitted value must be a non-null Result, because the cast below throws for null or any
     * other type.
     */
    override fun onChanged(locationValidatorResult: Any?) {
        (locationValidatorResult as Result<*>).let {
            locationFragment.apply {
                // INVISIBLE keeps the error's layout space; only the 409 branch shows it again.
                tvErrorLocation?.visibility = View.INVISIBLE
                if (!it.isSuccessful) {
                    // Codes 409, 400 and 457 mark the location invalid; 411 and any other code
                    // leave isLocationValid as it was and go straight on to tracking.
                    if (it.failureResponse.code == 409) {
                        isLocationValid = false
                        tvErrorLocation!!.visibility = View.VISIBLE
                        tvDeliveryPromise!!.visibility = View.GONE
                        tvErrorLocation!!.text = it.failureResponse.message
                        // The text shakes sideways over 1000 ms with amplitudes shrinking 25, 15,
                        // 6 px and ends at 0.
                        ObjectAnimator.ofFloat(
                            tvErrorLocation, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                        ).setDuration(1000).start()
                    } else if (it.failureResponse.code == 411) {
                        val message = it.failureResponse.message
                        DialogUtils2.showEmptyCartDialog(activity, message, LocationDialogListener(this))
                    } else if (it.failureResponse.code == 400) {
                        isLocationValid = false
                        val failureResponse: FailureResponse = it.failureResponse
                        // A failure with no attributes gets a plain message; one with attributes
                        // gets a dialog tagged "Location" with IdentifierCallback.
                        if (failureResponse.attributesList == null || failureResponse.attributesList.size == 0) {
                            showFailureMessage(failureResponse)
                        } else {
                            DialogUtils2.showFailureDialog(
                                failureResponse,
                                activity,
                                "",
                                IdentifierCallback(this),
                                "Location"
                            )
                        }
                    } else if (it.failureResponse.code == 457) {
                        isLocationValid = false
                        val failureResponse: FailureResponse = it.failureResponse
                        // The prayer dialog needs a heading and a non-empty attribute list; if the
                        // activity is null or finishing, nothing at all is shown.
                        if ((failureResponse.heading != null) && failureResponse.attributesList != null && failureResponse.attributesList.size != 0
                        ) {
                            if (activity != null && !activity!!.isFinishing) {
                                val dialog = Dialog(activity!!)
                                DialogUtils2.showFridayPrayerDialog(
                                    dialog, failureResponse, activity, IdentifierCallback(this)
                                )
                            }
                        } else {
                            showErrorMessage(failureResponse.message)
                        }
                    }
                    // Tracking runs for every failure code, including unhandled ones, and logs
                    // locateStep before it is set to 4 below.
                    locationViewModel!!.trackLocationEvent(
                        locateStep, "IsNotServiceable",
                        LocationPermissionHelper.hasLocationPermission(activity), latLng, "Delivery"
                    )
                } else if (it.data != null && (it.data as LocationValidator).store != null) {
                    isLocationValid = true
                    locationValidator = it.data as LocationValidator
                    locationViewModel!!.trackLocationEvent(
                        locateStep, "IsServiceable",
                        LocationPermissionHelper.hasLocationPermission(activity), latLng, "Delivery"
                    )
                    val store: Store = (it.data as LocationValidator).store
                    // We need to check here about the Variation of delivery promises
                    val config: DeliveryPromiseSettings? = PrefManager.getInstance().getDeliveryPromiseSettings()
                    // Null or disabled promise settings hide the promise label.
                    if (config != null && config.enabled) {
                        val promiseStatus =
                            DeliveryPromiseHelper.buildPromiseStatus(store, config, false)
                        // promiseStatus[0] holds the status name, and [1] and [2] feed the ETA
                        // text, with [2] being the promise time; all three must be non-empty or
                        // the label is hidden.
                        if (!StringUtils2.isEmpty(promiseStatus[0])
                            && !StringUtils2.isEmpty(promiseStatus[1])
                            && !StringUtils2.isEmpty(promiseStatus[2])
                        ) {
                            val deliveryEta: String
                            // A status other than PROMISE or NO_PROMISE keeps whatever text color
                            // the label already had.
                            if (promiseStatus[0] == AppConstants.PromiseDelivery.PROMISE.name) {
                                tvDeliveryPromise!!.setTextColor(
                                    ContextCompat.getColor(
                                        ContextResources.from(context!!).context, R.color.greenColorOne
                                    )
                                )
                                LocationFragment.tintDrawables(tvDeliveryPromise!!, R.color.greenColorOne)
                            } else if (promiseStatus[0] == AppConstants.PromiseDelivery.NO_PROMISE.name) {
                                tvDeliveryPromise!!.setTextColor(
                                    ContextCompat.getColor(
                                        ContextResources.from(context!!).context, R.color.orangeColorOne
                                    )
                                )
                                LocationFragment.tintDrawables(tvDeliveryPromise!!, R.color.orangeColorOne)
                            }
                            tvDeliveryPromise!!.visibility = View.VISIBLE
                            // This comparison ignores case, unlike the exact color match above, so
                            // the status chooses the ETA text independently of the color.
                            if (AppConstants.PromiseDelivery.PROMISE.name.equals(promiseStatus[0], ignoreCase = true)) {
                                deliveryEta = DeliveryPromiseHelper.replaceEta(
                                    promiseStatus[1]!!,
                                    promiseStatus[2]!!
                                )
                            } else {
                                val promiseTime = promiseStatus[2]!!
                                // The label is the configured not-eligible message in the current
                                // language, and it falls back to the location_not_promise string
                                // when any part is missing or the text is empty.
                                val wrapper = PrefManager.getInstance().getDeliveryPromiseSettings().messages
                                var promiseLbl = wrapper?.run {
                                    locationStoreNotEligible?.run {
                                        message?.getTextMessage(
                                            PrefManager.getLanguage()
                                        )
                                    }
                                } ?: ""
                                if (promiseLbl.isEmpty()) promiseLbl = ContextResources.from(
                                    App.getAppContext()
                                ).getString2(R.string.location_not_promise)
                                val resources = ContextResources.from(App.getAppContext())
                                // The literal ${eta} in the label is replaced by the time
                                // formatted through the resource chosen by etaStringResId; for
                                // example "Arrives in ${eta}" with time "45" and a format of "%s
                                // min" gives "Arrives in 45 min".
                                deliveryEta = promiseLbl.replace(
                                    "\${eta}", String.format(
                                        resources.getString2(
                                            DeliveryPromiseHelper.etaStringResId(
                                                promiseTime
                                            )
                                        ), promiseTime
                                    )
                                )
                            }
                            tvDeliveryPromise!!.text = deliveryEta
                            val eta = deliveryEta
                            val id = store.id.toString()
                            val name = store.name
                            // The first analytics event carries the ETA text, an empty order type,
                            // the page name and the store id and name.
                            val params = BundleBuilder.of(
                                "EventAction",
                                "Store Selection",
                                "Message",
                                eta
                            )
                            params.putString("order_type", "")
                            params.putString("page_type", "LocationFragment")
                            params.putString("store_id", id)
                            params.putString("store_name", name)
                            App.firebaseAnalytics.logEvent("thirty_min_delivery_store_selection", params)
                            // The second event sends the same data under snake_case keys; a null
                            // store name becomes an empty string.
                            val storeDataMap = HashMapFactory.of(
                                "event_action",
                                "Store Selection",
                                "event_message",
                                eta
                            )
                            storeDataMap["order_type"] =
                                ""
                            storeDataMap["store_id"] = id ?: ""
                            storeDataMap["store_name"] =
                                name ?: ""
                            TreasureDataManager.trackEvent(
                                8,
                                "30min_delivery_store_selection",
                                "LocationFragment",
                                storeDataMap
                            )
                        } else {
                            tvDeliveryPromise!!.visibility = View.GONE
                        }
                    } else {
                        tvDeliveryPromise!!.visibility = View.GONE
                    }
                }
                // Step 4 is set after both the success and failure paths, so the events above
                // report the previous step.
                locateStep = 4
                // usingDefaultLocation is consumed once: a valid result on the default location
                // still leaves confirm disabled, and the next valid result enables it.
                if (!isLocationValid || usingDefaultLocation) {
                    if (usingDefaultLocation) usingDefaultLocation = false
                    btnConfirmLocation!!.isEnabled = false
                    // The move-map hint appears only when the marker title is hidden and does not
                    // already read the "sorry we don't deliver here" text.
                    if (!tvMarkerTitle!!.text.toString().trim().equals(
                            ContextResources.from(App.getAppContext()).getString2(R.string.sorry_we_dont_deliver_here), ignoreCase = true
                        ) && tvMarkerTitle!!.visibility == View.GONE
                    ) {
                        showMoveMapHint()
                        LocationFragment.setVisibilities(tvMarkerTitle!!, vTriange!!, View.VISIBLE)
                    }
                } else {
                    // A valid result enables confirm and hides any inline error.
                    btnConfirmLocation!!.isEnabled = true
                    tvErrorLocation!!.visibility = View.INVISIBLE
                }
            }
        }
    }
}
