package com.app.ridertrackinglibrary.views.fragments

import androidx.fragment.app.Fragment
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel
import app.core.common.shared.support.util.CreationExtras
import app.core.common.shared.support.util.StoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Lazy getter for a [RiderViewModel]
 * with this [Fragment] as default owner.
 *
 * Will look for a view model instance given inputs, or create one with
 * current koin context.
 *
 * @param ownerProducer - owner of the ViewModel store (by default this Fragment)
 * @param extrasProducer - creation extras (by default the Fragment's own)
 * @param parameters - ViewModel parameters
 */
fun Fragment.riderViewModel(
    ownerProducer: () -> StoreOwner = { this },
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null
) = lazy {
    // The owner is asked for its store only on first access; pass the activity as owner to share
    // one RiderViewModel with its other fragments.
    val viewModelStore = ownerProducer().viewModelStore
    // Without extrasProducer these are the Fragment's own default extras, even when ownerProducer
    // points at another store owner.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    resolveViewModel(
        RiderViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = getKoinScope(),
        parameters = parameters
    )
}
