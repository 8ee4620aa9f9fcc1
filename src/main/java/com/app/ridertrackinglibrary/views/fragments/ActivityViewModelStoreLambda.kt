package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment
import app.core.common.shared.support.util.ViewModelRegistry

/**
 * The store of this [Fragment]'s activity, which keeps activity-scoped ViewModels across
 * configuration changes.
 *
 * @throws IllegalStateException If this Fragment is attached to no activity.
 */
val Fragment.activityViewModelStore: ViewModelRegistry
    get() = requireActivity().viewModelStore
