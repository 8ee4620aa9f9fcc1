package com.pelrolia.sdk.util

import android.util.Log

class AppUtil {
    companion object {
        fun logException(e: Throwable) {
            Log.e("AppUtil", e.message, e)
        }
    }
}
