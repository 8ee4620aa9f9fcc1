package com.sydevan.personalize.domain.model.sdkModel

enum class LoyaltyType {
    REWARDS, BANNER
}
