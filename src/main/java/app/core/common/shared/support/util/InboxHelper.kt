package app.core.common.shared.support.util

import com.sydevan.me.App

/** The app's notification inbox, kept by CleverTap. */
object InboxHelper {
    fun init() {
        App.cleverTapApi?.initializeInbox()
    }
}
