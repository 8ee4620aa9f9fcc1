package app.core.common.shared.support.util

import com.sydevan.me.MyFcmMessageListenerService
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.torlevex.api.db.DBManager
import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * run() deletes stored cart data, while register() hands the context straight to the installations
 * registrar.
 */
class CartClearTask : InstanceFactory, ResultFilter {
    override fun register(context: ComponentContext?): Any? =
        FirebaseInstallationsRegistrar.a(context)

    override fun run() {
        // Reading the field makes sure the service class is initialized first.
        val initMarker = MyFcmMessageListenerService.initMarker
        DBManager.DBInstance.getInstance().cartTableDao.dropTable()
    }

    companion object {
        @JvmStatic
        fun combine(tableA: FieldElement, tableB: FieldElement, tableC: FieldElement): FieldElement =
            tableA.copy().plus(tableB).plus(tableC)

        /**
         * Checks both arguments against the given names, then fails because the
         * definition needs a reified type.
         */
        @JvmStatic
        fun failUnreifiedDefinition(
            scope: Scope?,
            scopeName: String?,
            parameters: ParametersHolder?,
            parametersName: String?
        ): Nothing {
            Intrinsics.f(scope, scopeName)
            Intrinsics.f(parameters, parametersName)
            Intrinsics.m()
            // The declared Nothing return type means this method never returns normally, so the
            // final throw must stay.
            throw NullPointerException()
        }
    }
}
