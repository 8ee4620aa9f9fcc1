package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment

/**
 * Supplies this [Fragment] itself, the default owner of a fragment-scoped ViewModel.
 */
val Fragment.fragmentProvider: () -> Fragment
    get() = { this@fragmentProvider }
