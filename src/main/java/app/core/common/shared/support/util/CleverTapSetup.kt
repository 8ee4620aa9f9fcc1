package app.core.common.shared.support.util

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig

/**
 * Holds an Android context together with optional CleverTap instance config and settings as one
 * value.
 */
class CleverTapSetup(
    @JvmField val context: Context,
    @JvmField val config: CleverTapInstanceConfig?,
    @JvmField val settings: CleverTapSettings?,
)
