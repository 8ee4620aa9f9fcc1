/*
 * Collects helpers for the tracking library: price text with a custom currency glyph, the compass
 * bearing between two coordinates, a share sheet, and starting or stopping RiderTrackingService.
 * Starting also writes the order's TrackingData to SharedPreferences as JSON, and keptTrackingData
 * reads it back from the same file and key, so the two must change together. On Android 14 and
 * later, the service is reached through StartTrackingServiceWorker.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Data
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.service.RiderTrackingService
import com.app.ridertrackinglibrary.workManager.StartTrackingServiceWorker
import com.google.gson.Gson
import androidx.core.content.res.ResourcesCompat
import com.pelrolia.sdk.common.CustomTypefaceSpan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object Utils {

    fun getCurrencySymbol(context: Context, currency: String?): SpannableString {
        val typeface = ResourcesCompat.getFont(context, R.font.currency_font)

        // Matching ignores case. AED, SAR and OMR become single code points for the custom font,
        // any other value passes through as text, and null becomes empty.
        val code = when {
            "AED".equals(currency, true) -> String(Character.toChars(0xE902))
            "SAR".equals(currency, true) -> String(Character.toChars(0xE903))
            "OMR".equals(currency, true) -> String(Character.toChars(0xE905))
            else -> currency.orEmpty()
        }

        val special =
            SpannableString(code)// R.font.currency_font renders the AED, SAR and OMR currency symbols.
        // If the font cannot be loaded, the text is returned without the typeface span.
        if (typeface != null && code != null) {
            special.setSpan(
                CustomTypefaceSpan("", typeface),
                0,
                code.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return special
    }

    fun getStyledPrice(
        price: String?, currency: String?, context: Context
    ): SpannableStringBuilder {

        val hdlAmount = SpannableStringBuilder()

        hdlAmount.append(getCurrencySymbol(context, currency)).append(" ").append(
            price
        )

        return hdlAmount
    }

    fun getBearing(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Double {
        val deltaLng = Math.toRadians(endLng - startLng)
        val y = sin(deltaLng) * cos(Math.toRadians(endLat))
        val x = cos(Math.toRadians(startLat)) * sin(Math.toRadians(endLat)) - sin(Math.toRadians(startLat)) * cos(Math.toRadians(endLat)) * cos(deltaLng)
        // This is the initial great-circle bearing, and atan2 yields -180 to 180 degrees. Example:
        // from (0,0) to (0,1), y is positive and x is 0, giving 90 (east); to (0,-1) it gives -90,
        // returned as 270.
        val radianBearing = atan2(y, x)

        // Convert radians to degrees and normalize to 0-360.
        return (Math.toDegrees(radianBearing) + 360) % 360
    }

    fun shareLink(
        context: Context,
        url: String
    ) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.check_out_this_link, url))
            type = "text/plain"
        }
        // The share intent is wrapped in a chooser titled from resources, so the user picks the
        // target app each time.
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.share_link_via)
            )
        )
    }

    fun startRiderServiceIntent(
        context: Context, startTacking: Boolean, trackingData: TrackingData? = null
    ): Intent {
        return Intent(context, RiderTrackingService::class.java).apply {
            putExtra(RiderAppConstants.IntentKeys.START_TRACKING, startTacking)
            // Without trackingData, the intent carries only the boolean.
            trackingData?.let {
                putExtra(
                    RiderAppConstants.IntentKeys.TRACKING_DATA,
                    it
                )
            }
        }
    }

    /**
     * The order being tracked, kept when tracking starts so that a reboot can hand it on again;
     * null once tracking is stopped.
     */
    fun keepTrackingData(context: Context, trackingData: TrackingData?) =
        context.getSharedPreferences("rider_tracking", Context.MODE_PRIVATE).edit()
            .putString(RiderAppConstants.IntentKeys.TRACKING_DATA, trackingData?.let { Gson().toJson(it) }).apply()

    /**
     * Returns null when nothing was stored or when keepTrackingData last wrote null, since putting
     * a null string removes the key.
     */
    fun keptTrackingData(context: Context): TrackingData? =
        context.getSharedPreferences("rider_tracking", Context.MODE_PRIVATE)
            .getString(RiderAppConstants.IntentKeys.TRACKING_DATA, null)?.let { Gson().fromJson(it, TrackingData::class.java) }

    fun startRiderTrackingService(
        context: Context, startTacking: Boolean, trackingData: TrackingData? = null
    ) {
        val intent = startRiderServiceIntent(
            context, startTacking, trackingData
        )
        // Persists the data only when starting; a stop call writes null, clearing whatever was
        // kept.
        keepTrackingData(context, trackingData.takeIf { startTacking })

        // In this branch the built intent goes unused. The worker gets the flag and the JSON under
        // the keys startTacking and trackingDataString and must read them with that exact
        // spelling; null data is sent as an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val trackingDataJson =
                trackingData?.let { Gson().toJson(it) } ?: ""

            val data = Data.Builder()
                .putBoolean("startTacking", startTacking).putString("trackingDataString", trackingDataJson)
                .build()

            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(StartTrackingServiceWorker::class.java).setInputData(data).build()

            WorkManager.getInstance(context).enqueue(workRequest)
        } else {
            // startForegroundService requires the service to call startForeground soon after it
            // starts.
            context.startForegroundService(intent)
        }
    }

}
