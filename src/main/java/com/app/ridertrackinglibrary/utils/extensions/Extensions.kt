package com.app.ridertrackinglibrary.utils.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

fun String.toSafeDouble(): Double = toDoubleOrNull() ?: 0.0

fun CommonLatLng.toGoogleLatLng() = LatLng(latitude, longitude)

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun TextView.setTextColorRes(context: Context, colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun Context.getEnglishLocale(): Resources {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale.ENGLISH)
    return createConfigurationContext(configuration).resources
}

fun Context.openCallDialer(phoneNo: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNo")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showLongToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun String.formatWithLocale(vararg args: Any?): String = String.format(Locale.ENGLISH, this, *args)

fun Float.roundToOneDecimal(): String = String.format(Locale.ENGLISH, "%.1f", this)
