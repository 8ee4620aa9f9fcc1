/*
 * Runs one deferred UI action on instance, picked by methodRes, with data cast to the type that
 * action needs; a wrong type throws ClassCastException when the task runs.
 */
package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * methodRes 0 submits data to a CartAdapter. Any other value scrolls a HomeLoyaltyFragment.
 */
class TaskRunnable(val instance: Any?, val data: Serializable?, val methodRes: Int) : Runnable{
    override fun run() {
        // For a non-zero methodRes, the float is truncated, so 120.7 scrolls to y 120.
        when(methodRes){

            0->{
                (instance as CartAdapter).submitList(data as List<Nothing>)
            }
            else->{
                (instance as HomeLoyaltyFragment).mBinding.nsScrollview.smoothScrollTo(0, (data as Ref.FloatRef).element.toInt())
            }
        }
    }

}
