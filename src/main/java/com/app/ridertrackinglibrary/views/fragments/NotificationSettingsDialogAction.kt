/*
 * Opens the permission settings dialog, labelled with the notification string and using the
 * fragment's context; calling it while the fragment is detached makes requireContext throw.
 */
package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.utils.PermissionUtil

/**
 * Represents notification action to show
 * permission setting dialog.
 */
class NotificationSettingsDialogAction(
    private val fragment: RiderTrackingMapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            PermissionUtil.showSettingsDialog(
                requestName = getString(R.string.label_notification),
                context = requireContext()
            )
        }
    }
}
