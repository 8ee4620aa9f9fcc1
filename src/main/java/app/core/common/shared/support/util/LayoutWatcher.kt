/*
 * Listens for global layout passes on an activity's root view and responds by running a
 * LayoutCheckRunnable on the main thread. Registry keeps one watcher per activity hash code.
 * Enable creates or reuses that watcher and attaches it, and disable removes it and detaches it.
 * Each entry point returns early once CrashShield has marked the object or class, and records any
 * thrown error with CrashShield instead of rethrowing it.
 */
package app.core.common.shared.support.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class LayoutWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The activity is held weakly, so a finished activity can be collected; a cleared reference
     * passes null to getRootView.
     */
    @JvmField val activityRef = WeakReference<Activity?>(activity)
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * getAndSet makes repeated enable or disable calls register or unregister the listener at most
     * once.
     */
    @JvmField val attached = AtomicBoolean(false)

    fun postLayoutCheck() { if (CrashShield.isCrashedObject(this)) return; try { val check = LayoutCheckRunnable(this, 2); if (Thread.currentThread()==Looper.getMainLooper().getThread()) check.run() else handler.post(check)} catch (e:Throwable) { CrashShield.recordCrash(e,this)} }
    override fun onGlobalLayout() { if (CrashShield.isCrashedObject(this)) return; try{postLayoutCheck()}catch(e:Throwable){CrashShield.recordCrash(e,this)} }

    object Registry {
        @JvmStatic
        fun enable(activity: Activity) { val hash = activity.hashCode(); var trackers: HashMap<Int, LayoutWatcher>? = null; if (!CrashShield.isCrashedObject(LayoutWatcher::class.java)) { try{trackers = activityTrackers}catch(e:Throwable){CrashShield.recordCrash(e,LayoutWatcher::class.java)} }; var tracker = trackers!![hash]; if (tracker==null) {tracker = LayoutWatcher(activity); trackers[hash]=tracker}; if (CrashShield.isCrashedObject(LayoutWatcher::class.java)) return; try{tracker.attachListener()}catch(e:Throwable){CrashShield.recordCrash(e,LayoutWatcher::class.java)}
        }
        @JvmStatic
        fun disable(activity: Activity) {val hash = activity.hashCode(); var trackers: HashMap<Int, LayoutWatcher>? = null; if (!CrashShield.isCrashedObject(LayoutWatcher::class.java)) { try{trackers = activityTrackers}catch(e:Throwable){CrashShield.recordCrash(e,LayoutWatcher::class.java)} }; val tracker = trackers!!.remove(hash); if (tracker==null||CrashShield.isCrashedObject(LayoutWatcher::class.java)) return; try{tracker.detachListener()}catch(e:Throwable){CrashShield.recordCrash(e,LayoutWatcher::class.java)}
        }
    }

    companion object {
        /**
         * Keyed by Activity.hashCode(), so two activities with equal hash codes would share one
         * watcher.
         */
        @JvmField
        val activityTrackers = HashMap<Int, LayoutWatcher>()
    }

    /**
     * Attaching also runs one check at once, so the current layout is handled without waiting for
     * the next layout pass.
     */
    private fun attachListener() { if (CrashShield.isCrashedObject(this)) return; try { if (attached.getAndSet(true)) return; val rootView=DeviceUtils2.getRootView(activityRef.get()); if(rootView!=null){val obs=rootView.getViewTreeObserver(); if(obs.isAlive){obs.addOnGlobalLayoutListener(this); postLayoutCheck()}} }catch(e:Throwable){CrashShield.recordCrash(e,this)} }
    private fun detachListener() { if (CrashShield.isCrashedObject(this)) return;try{if(!attached.getAndSet(false))return; val rootView = DeviceUtils2.getRootView(activityRef.get()); if (rootView != null) { val obs=rootView.getViewTreeObserver(); if(obs.isAlive) obs.removeOnGlobalLayoutListener(this)}}catch(e:Throwable){CrashShield.recordCrash(e,this)} }
}
