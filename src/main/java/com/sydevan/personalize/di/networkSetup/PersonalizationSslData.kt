/*
 * Holds SSL settings; SSL counts as enabled only when the flag is set and the network key is
 * non-empty.
 */
package com.sydevan.personalize.di.networkSetup

import androidx.annotation.Keep

@Keep
data class PersonalizationSslData(
    val sslEnable: Boolean = false,
    val sslNetworkKey: String?,
) {
    internal val isSslEnable: Boolean
        get() = sslEnable && !sslNetworkKey.isNullOrEmpty()
}
