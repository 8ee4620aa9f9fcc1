package com.sydevan.personalize.di.networkSetup

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.core.common.shared.support.util.PreferencesStore

/**
 * Resolves PreferencesStore from the component's own scope if it has one, otherwise from the root
 * scope.
 */
class BrowserIdServiceLookup(private val component: KoinComponent) :
    Function0<PreferencesStore> {

    override operator fun invoke() = if (component is KoinScopeComponent)
        component.scope.get<PreferencesStore>()
    else
        component.getKoin().scopeRegistry.rootScope.get<PreferencesStore>()
}
