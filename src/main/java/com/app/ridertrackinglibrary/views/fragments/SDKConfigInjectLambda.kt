package com.app.ridertrackinglibrary.views.fragments

import android.content.ComponentCallbacks
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject lazily a [SDKConfig] with given [Qualifier] and [ParametersDefinition]
 * from the Koin scope of this component.
 *
 * @param qualifier qualifier of the definition, if any
 * @param parameters parameters passed to the definition, if any
 */
fun ComponentCallbacks.injectSdkConfig(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
) =
    lazy {
        // Nothing is resolved until the property is first read; later reads return the same
        // SDKConfig without another Koin lookup.
        getKoinScope().get<SDKConfig>(qualifier, parameters)
    }
