/*
 * Sets a dialog window's background to a dim colour in night mode and to transparent in every
 * other case.
 */
package com.pelrolia.sdk.common.extentions

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.pelrolia.sdk.R

fun Dialog.setBackgroundDim() {
    // Masking uiMode keeps only the night-mode bits and drops the UI-type bits that share the
    // field.
    val nightModeFlags: Int = this.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK

    val dialogBg = when (nightModeFlags) {
        Configuration.UI_MODE_NIGHT_YES ->
            ContextCompat.getColor(this.context, R.color.dialog_behind_background)

        Configuration.UI_MODE_NIGHT_NO ->
            ContextCompat.getColor(this.context, android.R.color.transparent)

        Configuration.UI_MODE_NIGHT_UNDEFINED ->
            ContextCompat.getColor(this.context, android.R.color.transparent)

        else -> ContextCompat.getColor(this.context, android.R.color.transparent)
    }

    // If the dialog has no window, nothing is changed.
    this.window?.run {
        setBackgroundDrawable(ColorDrawable(dialogBg))
    }
}
