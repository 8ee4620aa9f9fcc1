package com.sydevan.personalize.domain.model.sdkEventModel.enums

import kotlinx.serialization.Serializable

@Serializable
enum class IdentityEventProvider {
    USER_ID
}
