/*
 * Yields creation extras from the given producer when one is set, otherwise the hosting activity's
 * defaults, which need an attached fragment.
 */
package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment

import t.tc.mtm.slky.cegcp.wstuiw.xo0

private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> xo0)?,
    private val fragment: Fragment
) : () -> xo0 {
    override fun invoke() = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
