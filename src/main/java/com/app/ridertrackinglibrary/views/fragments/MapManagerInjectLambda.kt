package com.app.ridertrackinglibrary.views.fragments

import android.content.ComponentCallbacks
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.map.MapManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject lazily a [MapManager] with given [Qualifier] and [ParametersDefinition]
 * from the Koin scope of this component.
 *
 * @param qualifier qualifier of the definition, if any
 * @param parameters parameters passed to the definition, if any
 */
fun ComponentCallbacks.injectMapManager(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
) =
    lazy {
        // The definition is looked up on first access, not when the delegate is created, so the
        // Koin scope must exist by then.
        getKoinScope().get<MapManager>(qualifier, parameters)
    }
