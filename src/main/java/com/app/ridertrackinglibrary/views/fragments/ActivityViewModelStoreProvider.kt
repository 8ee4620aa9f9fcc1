/*
 * Hands out the hosting activity's view model store, so view models are scoped to that activity;
 * needs an attached fragment.
 */
package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment

import t.tc.mtm.slky.cegcp.wstuiw.t25

private class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> t25 {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
