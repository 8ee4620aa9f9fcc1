/*
 * Holds either a framework fragment or an AndroidX fragment: the constructor used sets one field
 * and leaves the other null.
 */
package app.core.common.shared.support.util

import android.app.Fragment

class FragmentHolder {
    var frameworkFragment: Fragment? = null
    var supportFragment: androidx.fragment.app.Fragment? = null

    constructor(fragment: androidx.fragment.app.Fragment) {
        supportFragment = fragment
    }

    constructor(fragment: Fragment) {
        frameworkFragment = fragment
    }
}
