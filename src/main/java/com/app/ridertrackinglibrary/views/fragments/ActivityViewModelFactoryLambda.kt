package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The default [ViewModelProvider.Factory] to use when creating a ViewModel scoped to this
 * [Fragment]'s parent activity, taken from [requireActivity]' `getDefaultViewModelProviderFactory`.
 */
val Fragment.activityViewModelProviderFactory: ViewModelProvider.Factory
    get() =
        requireActivity().defaultViewModelProviderFactory
