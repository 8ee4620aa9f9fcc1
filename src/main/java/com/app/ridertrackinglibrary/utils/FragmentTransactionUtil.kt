/*
 * Runs one fragment transaction that either adds the fragment on top of the container's current
 * content or replaces that content. It uses fixed custom animations and an optional back-stack
 * entry named by the tag.
 */
package com.app.ridertrackinglibrary.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.ridertrackinglibrary.R

object FragmentTransactionUtil {

    fun addOrReplaceFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        addInsteadOfReplace: Boolean = false,
        allowStateLoss: Boolean = true
    ) {
        fragmentManager.beginTransaction().apply {
            // The enter and pop-enter slots get the library animations; both exit slots are 0,
            // which means no animation.
            setCustomAnimations(R.anim.enter_animation, 0, R.anim.exit_animation, 0)
            if (addInsteadOfReplace) {
                add(containerId, fragment, tag)
            } else {
                replace(containerId, fragment, tag)
            }
            if (addToBackStack) this.addToBackStack(tag)
        }.commitAllowingStateLoss()
    }
}
