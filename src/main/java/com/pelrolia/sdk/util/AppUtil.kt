package com.pelrolia.sdk.util

import android.util.Log

class AppUtil {
    companion object {
        /** Writes a caught exception to the log with its stack trace. */
        fun logException(e: Exception) {
            Log.e("PelroliaSdk", e.message, e)
        }
    }
}
