package app.core.common.shared.support.util

import com.sydevan.me.ui.home.HomeFragment
import com.clevertap.android.sdk.CleverTapAPI

class TaskRunnable4(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when(type){
            0->{
                val fragment = target as HomeFragment

                fragment.sharedViewModel?.let {
                    if (fragment.eventTracker!=null){
                        InboxHelper.init()
                        val repository = it.repository
                        val unreadCount = it.unreadCount
                        val cleverTapApi = repository.cleverTapApi as CleverTapAPI?
                        if (cleverTapApi != null) {
                            // -1 when the inbox is not initialized yet
                            unreadCount.value = cleverTapApi.inboxMessageUnreadCount
                        }
                    }
                }
            }
        }

    }
}
