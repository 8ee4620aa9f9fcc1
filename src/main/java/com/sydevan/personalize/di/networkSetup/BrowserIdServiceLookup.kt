package com.sydevan.personalize.di.networkSetup

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.core.common.shared.support.util.SiteCoreRepository

/**
 * Resolves SiteCoreRepository from the component's own scope if it has one, otherwise from the root
 * scope.
 */
@OptIn(KoinInternalApi::class)
class BrowserIdServiceLookup(private val component: KoinComponent) :
    Function0<SiteCoreRepository> {

    override operator fun invoke() = if (component is KoinScopeComponent)
        component.scope.get<SiteCoreRepository>()
    else
        component.getKoin().scopeRegistry.rootScope.get<SiteCoreRepository>()
}
