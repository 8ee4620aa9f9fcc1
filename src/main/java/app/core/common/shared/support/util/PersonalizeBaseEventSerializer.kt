package app.core.common.shared.support.util

import com.sydevan.personalize.domain.model.sdkEventModel.AddProductEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.IdentityEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.PersonalizeBaseEvent
import com.sydevan.personalize.domain.model.sdkEventModel.PlaceOrderEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an event as its own class's fields, without a type discriminator.
 */
internal object PersonalizeBaseEventSerializer : KSerializer<PersonalizeBaseEvent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PersonalizeBaseEvent")

    override fun deserialize(decoder: Decoder): PersonalizeBaseEvent {
        throw NotImplementedError("Not needed")
    }

    override fun serialize(encoder: Encoder, value: PersonalizeBaseEvent) = when (value) {
        is IdentityEventDC -> encoder.encodeSerializableValue(IdentityEventDC.serializer(), value)
        is ProductEventModel -> encoder.encodeSerializableValue(ProductEventModel.serializer(), value)
        is AddProductEventDC -> encoder.encodeSerializableValue(AddProductEventDC.serializer(), value)
        is PlaceOrderEventDC -> encoder.encodeSerializableValue(PlaceOrderEventDC.serializer(), value)
    }
}
