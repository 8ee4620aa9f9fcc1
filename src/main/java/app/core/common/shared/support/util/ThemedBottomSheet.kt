/*
 * Provides a base bottom sheet whose theme and dialog are fixed by final overrides, so every
 * subclass opens expanded over the tinted window background.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R

/**
 * Base bottom sheet that always uses the app's [R.style.BottomSheetDialog] theme.
 */
open class ThemedBottomSheet : BottomSheetDialogFragment() {

    final override fun getTheme(): Int = R.style.BottomSheetDialog

    /**
     * Builds the dialog from [requireContext] + [R.style.BottomSheetDialog]
     * and tints its window background.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        // Starting expanded shows the whole sheet at once instead of a collapsed peek.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The window may be null, in which case the tint is skipped.
        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(
                ContextCompat.getColor(dialog.context, R.color.dialog_behind_background)
            )
        )
        return dialog
    }
}
