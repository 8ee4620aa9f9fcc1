package com.sydevan.me.util

object AppConstants {
    /** The source id this app sends with an OTP check. */
    const val SOURCE_ID = 1

    /** 0 while a guest profile is being created, 1 for a full one. */
    @JvmField
    var profileFlowType = 1

    /** The kind of home a delivery address is: its parts differ (building and flat, villa, compound). */
    enum class BuildingVillaAddressOption { BUILDING, VILLA, COMPOUND }

    /** Whether a store's delivery promise holds: PROMISE shows the promised time, NO_PROMISE hides it. */
    enum class PromiseDelivery { PROMISE, NO_PROMISE }
}
