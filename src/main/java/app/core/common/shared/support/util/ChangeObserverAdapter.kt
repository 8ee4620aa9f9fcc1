/*
 * Adapts a one-argument function into a ChangeObserver that hands each changed value to it, and
 * takes equality and hash code from the wrapped function, so two adapters around the same function
 * compare equal.
 */
package app.core.common.shared.support.util

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserverAdapter(function: FragmentEventFunction) :
    ChangeObserver<Any?>, FunctionAdapter {
    val function: Function1<Any?, Any?> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ChangeObserver<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*> get() = function
}
