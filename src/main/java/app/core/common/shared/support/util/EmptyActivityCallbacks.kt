/*
 * Supplies empty bodies for every activity lifecycle callback, so a subclass registered with an
 * Application overrides only the callbacks it needs.
 */
package app.core.common.shared.support.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Each override returns without doing anything.
 */
open class EmptyActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
