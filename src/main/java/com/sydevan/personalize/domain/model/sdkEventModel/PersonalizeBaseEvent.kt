/*
 * Sealed serializable root of the event models, so its subclasses serialize polymorphically.
 */
package com.sydevan.personalize.domain.model.sdkEventModel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class PersonalizeBaseEvent
