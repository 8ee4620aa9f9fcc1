package app.core.common.shared.support.util

import com.sydevan.personalize.domain.model.sdkEventModel.PersonalizeBaseEvent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer that serializes a list of events only if it's
 * not empty. Otherwise, it skips the value entirely.
 */
internal object PersonalizeEventListSerializer : KSerializer<List<PersonalizeBaseEvent>> {
    private val listSerializer = ListSerializer(PersonalizeBaseEventSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PersonalizeBaseEvent> {
        throw NotImplementedError("Not needed")
    }

    override fun serialize(encoder: Encoder, value: List<PersonalizeBaseEvent>) {
        if (value.isNotEmpty()) {
            listSerializer.serialize(encoder, value)
        } // Do not serialize if empty
    }
}
