/*
 * Folds coroutine context elements into one comma-separated string; an empty accumulator yields
 * the element alone.
 */
package app.core.common.shared.support.util

import kotlin.coroutines.CoroutineContext

class ContextNameJoiner : (String, CoroutineContext.Element) -> String {

    override fun invoke(acc: String, element: CoroutineContext.Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}
