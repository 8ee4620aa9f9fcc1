/*
 * Adapts a Kotlin lambda into a LiveData Observer: onChanged passes each new value straight to the
 * lambda, and equality and hashing go through the wrapped function.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * [HomeLoyaltyFragmentObserver] holds the observer for UI to get the updated value of live data
 * */
internal class HomeLoyaltyFragmentObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when both wrap an equal function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
