package com.pelrolia.sdk.util

/**
 * Event names the loyalty home hands its host for the points-exchange widget.
 */
object AppConstant {
    const val VIEW_ACTIVATE_NOW = "ViewActivateNow"
    const val CLICK_ACTIVATE_NOW = "ClickedActivateNow"
    const val VIEW_EXPLORER_WALLA = "ViewExplorePartner"
    const val CLICK_EXPLORER_WALLA = "ClickedExplorePartner"
    const val VIEW_CLAIM_ON_WALLA = "ViewClaimOnPartner"
    const val CLICK_CLAIM_ON_WALLA = "ClickedClaimOnPartner"
    const val CLICK_KNON_MORE_ICON = "ClickedKnowMoreIcon"
}
