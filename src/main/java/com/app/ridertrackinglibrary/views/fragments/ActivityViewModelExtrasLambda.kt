package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment
import app.core.common.shared.support.util.CreationExtras

/**
 * The [CreationExtras] to use when creating a ViewModel scoped to this [Fragment]'s parent activity.
 *
 * @param extrasProducer If provided, this is the [CreationExtras] to use while creating the
 * ViewModel. Otherwise, [requireActivity]' `getDefaultViewModelCreationExtras()` will be used.
 */
fun Fragment.activityViewModelCreationExtras(extrasProducer: (() -> CreationExtras)?): CreationExtras =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
