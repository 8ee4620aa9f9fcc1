package app.core.common.shared.support.util

import android.content.Context
import android.provider.Settings

object DeviceIdProvider {
    /** The device's Android id, or "" when the system has none. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
