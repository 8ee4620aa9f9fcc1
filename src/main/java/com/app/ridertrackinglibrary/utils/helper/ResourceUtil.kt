/*
 * Holds the application context so code without a Context can look up string resources by id; init
 * must run first, or both getString overloads throw IllegalStateException.
 */
package com.app.ridertrackinglibrary.utils.helper

import android.content.Context

object ResourceUtil {


    private var appContext: Context? = null

    fun init(context: Context) {
        this.appContext = context.applicationContext
    }

    fun getString(id: Int): String {
        return appContext?.getString(id)
            ?: throw IllegalStateException("ResourceUtil is not initialized")
    }

    fun getString(id: Int, vararg formatArgs: Any): String {
        return appContext?.getString(id, *formatArgs)
            ?: throw IllegalStateException("ResourceUtil is not initialized")
    }

}
