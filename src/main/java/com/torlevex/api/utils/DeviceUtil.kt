package com.torlevex.api.utils

import android.os.Build
import java.util.TimeZone

/** The device facts sent with every request. */
object DeviceUtil {
    @JvmStatic
    val deviceName: String
        get() = if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    val deviceTimeZone: String
        get() = TimeZone.getDefault().id
}
