package app.core.common.shared.support.util

import com.sydevan.me.MyFcmMessageListenerService
import com.torlevex.api.db.DBManager
import io.reactivex.functions.Action
import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * run() deletes stored cart data.
 */
class CartClearTask : Action {
    override fun run() {
        // Reading the field makes sure the service class is initialized first.
        val initMarker = MyFcmMessageListenerService.DEFAULT_VALUE
        DBManager.DBInstance.getInstance().cartTableDao.dropTable()
    }

    companion object {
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
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(parameters, parametersName)
            Intrinsics.needClassReification()
            // The declared Nothing return type means this method never returns normally, so the
            // final throw must stay.
            throw NullPointerException()
        }
    }
}
