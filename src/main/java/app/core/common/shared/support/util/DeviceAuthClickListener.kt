/*
 * Click handler that rebuilds the dialog's content from z0(false), installs it, and passes m to I0
 * when m is non-null.
 */
package app.core.common.shared.support.util

import android.content.DialogInterface

import com.facebook.login.DeviceAuthDialog

class DeviceAuthClickListener(val dialog: DeviceAuthDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val contentView = dialog.z0(false)
        dialog.dialog?.setContentView(contentView)
        dialog.m?.let(dialog::I0)
    }
}
