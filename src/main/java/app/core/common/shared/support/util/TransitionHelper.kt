/*
 * Helpers for fragment transitions that work on SharedElementMap entries and view lists.
 * transitionCompat is created once by reflection, and EMPTY_CALLBACK is a single shared no-op
 * callback.
 */
package app.core.common.shared.support.util

import android.view.View

import androidx.fragment.app.Fragment

import java.util.ArrayList
import java.util.LinkedHashMap

internal object TransitionHelper {
    @JvmField
    val transitionCompat: TransitionCompat? = try {
        // Any exception from the constructor lookup or the call leaves the field null, so callers
        // must handle null.
        androidx.transition.b::class.java.getDeclaredConstructor()
            .newInstance() as TransitionCompat
    } catch (e: Exception) {
        null
    }

    @JvmField
    val EMPTY_CALLBACK: NoOpTransitionCallback =
        NoOpTransitionCallback()

    @JvmStatic
    fun collectSharedElements(
        inFragment: Fragment,
        outFragment: Fragment,
        isPop: Boolean,
        sharedElements: SharedElementMap<String, View>
    ) {
        // On pop the outgoing fragment's callback is used, otherwise the incoming one's; with no
        // callback nothing is gathered.
        val callback =
            if (isPop) outFragment.enterTransitionCallback else inFragment.enterTransitionCallback
        if (callback != null) {
            val views: MutableList<View> = ArrayList(sharedElements.mSize)
            for ((_, value) in sharedElements.entries)
                views.add(value)
            val tags: MutableList<String> = ArrayList(sharedElements.mSize)
            for ((key) in sharedElements.entries)
                tags.add(key)
        }
    }

    @JvmStatic
    fun setVisibilityAll(visibility: Int, views: List<View>) {
        // Every view in the list gets the same visibility, in list order.
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as View).visibility = visibility
        }
    }

    @JvmStatic
    fun findKeyByValue(sharedNames: SharedElementMap<String, String>, value: String): String? {
        // Keys whose value equals value are kept in the map's iteration order.
        val matches = LinkedHashMap<String, String>()
        for ((key, entryValue) in sharedNames.entries) {
            if (entryValue == value) {
                matches[key] = entryValue
            }
        }
        val keys = ArrayList<String>(matches.size)
        for ((key) in matches.entries) {
            keys.add(key)
        }
        // The matching keys go to CollectionsHelper.firstOrNull, and the list is empty when
        // nothing matches.
        return CollectionsHelper.firstOrNull(keys) as String?
    }
}
