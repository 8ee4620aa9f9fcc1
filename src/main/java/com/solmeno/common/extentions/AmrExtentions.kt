/*
 * Picks a dialog's window background from the device's night mode: a dim colour resource in dark
 * mode, and transparent otherwise.
 */
package com.solmeno.common.extentions

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import com.solmeno.R
import androidx.core.content.ContextCompat
/**
 * Set Dialog background dim
 */
fun Dialog.setBackgroundDim() {
    // Masking isolates the night bits, so only UI_MODE_NIGHT_YES picks the dim colour; NO and
    // UNDEFINED both give transparent.
    val backgroundColor: Int = if (this.context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    ) {
        ContextCompat.getColor(this.context, R.color.dialog_behind_background)
    } else {
        ContextCompat.getColor(this.context, android.R.color.transparent)
    }
    // A dialog with no window yet is left unchanged.
    this.window?.setBackgroundDrawable(
        ColorDrawable(
            backgroundColor
        )
    )
}
