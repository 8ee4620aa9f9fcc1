/*
 * Resolves the SDKConfig on demand through j52.h on the given component callbacks, with the
 * optional parameters and qualifier; the lookup runs again on every invoke.
 */
package com.app.ridertrackinglibrary.views.fragments

import android.content.ComponentCallbacks

import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

import t.tc.mtm.slky.cegcp.wstuiw.j52
import t.tc.mtm.slky.cegcp.wstuiw.kp3

/**
 * Responsible for injecting [SDKConfig]
 */
class SdkConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: kp3?,
    private val parameters: Function0<Any>?
) : () -> SDKConfig {
    override fun invoke(): SDKConfig {
        val componentCallbacks = callbacks
        return j52.h(componentCallbacks).a(parameters, SDKConfig::class, qualifier)
    }
}
