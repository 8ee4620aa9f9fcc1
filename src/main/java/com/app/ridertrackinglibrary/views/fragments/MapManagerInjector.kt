/*
 * Resolves a MapManager through j52.h on the given component callbacks, passing the optional
 * parameters and qualifier; each invoke repeats this lookup, and no result is cached here.
 */
package com.app.ridertrackinglibrary.views.fragments

import android.content.ComponentCallbacks

import com.app.ridertrackinglibrary.locationtrackingandmapmanager.map.MapManager

import t.tc.mtm.slky.cegcp.wstuiw.j52
import t.tc.mtm.slky.cegcp.wstuiw.kp3

/**
 * Responsible for injecting [MapManager]
 */
class MapManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kp3?,
    private val parameters: Function0<Any>?
) : () -> MapManager {
    override fun invoke(): MapManager {
        val componentCallbacks = callbacks
        return j52.h(componentCallbacks).a(parameters, MapManager::class, qualifier)
    }
}
