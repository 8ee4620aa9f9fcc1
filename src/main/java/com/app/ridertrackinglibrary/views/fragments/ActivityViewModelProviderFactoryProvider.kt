/*
 * Returns the hosting activity's default view model factory at call time, so the fragment must
 * already be attached.
 */
package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.r

private class ActivityViewModelProviderFactoryProvider(
    private val fragment: Fragment
) : () -> r.b {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
