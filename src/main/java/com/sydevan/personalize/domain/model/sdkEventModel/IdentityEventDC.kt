/*
 * Serializable identity event that carries an id and the kind of provider behind it.
 */
package com.sydevan.personalize.domain.model.sdkEventModel

import androidx.annotation.Keep
import com.sydevan.personalize.domain.model.sdkEventModel.enums.IdentityEventProvider
import kotlinx.serialization.Serializable

/**
 * The provider can be reassigned, and it defaults to USER_ID when it is left out.
 */
@Keep
@Serializable
data class IdentityEventDC(
    val id: String,
    var provider: IdentityEventProvider = IdentityEventProvider.USER_ID,
) : PersonalizeBaseEvent()
