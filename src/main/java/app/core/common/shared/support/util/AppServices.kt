package app.core.common.shared.support.util

import android.content.SharedPreferences

import com.adjust.sdk.Adjust
import com.sydevan.me.App
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.datatransport.TransportRegistrar
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.MenuPriceModelListWithHome
import com.torlevex.api.model.homeresponse.HomeResponse
import io.reactivex.functions.BiFunction

import java.security.GeneralSecurityException

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class AppServices : OnCompleteListener<String>, GoogleMap.OnMarkerClickListener, BiFunction<Any, Any, Any>, TaskCompleteListener, KeyParser,
    ComponentRegistrar {

    companion object {
        @JvmStatic
        fun <T> createSingleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
            val factory = SingleInstanceFactory(definition)
            module.indexPrimaryType(factory)
            return factory
        }

        @JvmStatic
        fun putStringPreference(sharedPreferences: SharedPreferences, prefKey: String, data: String) {
            sharedPreferences.edit().putString(prefKey, data).apply()
        }
    }

    override fun onComplete(task: Task<String>) {
        App.appContext.run {
            if (task.isSuccessful) {
                val token = task.result as String
                Adjust.setPushToken(
                    token, this
                )
            }
        }
    }

    override fun onMarkerClick(it: Marker): Boolean {
        return true
    }

    override fun apply(r1: Any, r2: Any): Any {
        return MenuPriceModelListWithHome(r1 as Result<List<MenuPriceModel>>?, r2 as Result<HomeResponse>?)
    }

    override fun provideTransportComponent(context: ComponentContext): Any {
        return TransportRegistrar.c(context)
    }

    override fun parseKey(serializedKey: KeySerialization): Key {
        val serialization = serializedKey as ProtoKeySerialization

        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            val protoKey = HmacKeyMessage.parseFrom(
                serialization.value,
                com.google.crypto.tink.shaded.protobuf.j.a()
            )
            if (protoKey.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val paramsBuilder = HmacParameters.Builder()
            paramsBuilder.keySize = null // Will be properly built below
            paramsBuilder.hash = null // Will be properly built below
            paramsBuilder.variant = null // Will be properly built below
            paramsBuilder.outputPrefixType = HmacParameters.Variant.NO_PREFIX
            paramsBuilder.keySize = protoKey.getKeyValue().size()
            paramsBuilder.hash = protoKey.getParams().getTagSize()
            paramsBuilder.variant = HmacProtoConverter.toHashType(protoKey.getParams().getHash())
            paramsBuilder.outputPrefixType = HmacProtoConverter.toVariant(serialization.outputPrefixType)
            val parameters = paramsBuilder.build()
            val keyBuilder = HmacKeyHolder.Builder()
            keyBuilder.keyBytes = null // Will be properly built below
            keyBuilder.idRequirement = null // Will be properly built below
            keyBuilder.params = parameters
            val keyValue = protoKey.getKeyValue().toByteArray()
            keyBuilder.keyBytes = SecretBytes(SecretBytesUtil.copyOf(keyValue))
            keyBuilder.idRequirement = serialization.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }
}
