package app.core.common.shared.support.util

import com.sydevan.me.ui.home.HomeWidgetAdapter
import com.torlevex.api.model.homeresponse.CtaAction
import com.torlevex.api.model.homeresponse.Medium
import okhttp3.Interceptor
import okhttp3.OkHttpClient

// arity selects which of the merged lambda bodies runs
class ActionLambda(
    val receiver: Any,
    val arity: Int
) : (Any?) -> Any? {

    /**
     * Any arity other than 0 runs the last branch. A receiver or argument of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (arity) {
        0 -> {
            val adapter = receiver as HomeWidgetAdapter
            val medium = Medium()
            // A null argument is accepted and leaves the medium's action null.
            medium.action = arg as CtaAction?
            adapter.onMediumClicked(medium, null)
        }

        else -> (arg as OkHttpClient.Builder).addInterceptor(receiver as Interceptor)
    }
}
