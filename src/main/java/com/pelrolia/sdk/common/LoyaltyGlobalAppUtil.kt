package com.pelrolia.sdk.common

import android.text.TextUtils

/**
 * This class is part of internal functionality no need to touch this part
 */
internal object LoyaltyGlobalAppUtil {

    @JvmStatic
    fun getFileKey(filePath: String): String {
        var imageKey: String = filePath
        // Empty paths come back unchanged; without "/" the whole path is kept, else the text after
        // StringSearch's index.
        if (!TextUtils.isEmpty(imageKey)) {
            imageKey =
                imageKey.substring(
                    if (imageKey.contains("/", false)) imageKey.lastIndexOf("/") + 1 else 0
                )
        }
        return imageKey
    }
}
