package app.core.common.shared.support.util

import android.content.Context
import android.view.Surface

import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstaller

import com.sydevan.me.ui.home.HomeFragment
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView

class TaskRunnable4(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when(type){
            0->{
                val mActivity = target as HomeFragment

                mActivity.sharedViewModel?.let {
                    if (mActivity.eventTracker!=null){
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
            1->{
                ProfileInstaller.writeProfile(target as Context)
            }
            2->{
                (target as SphericalGLSurfaceView)
                val surface: Surface? = target.h
                if (surface != null) {
                    for (listener in target.a) {
                        listener.d()
                    }
                }

                if (target.g != null) {
                    target.g!!.release()
                }
                surface?.release()
                target.g = null
                target.h = null
            }
            else->{
                val toolbar = target as Toolbar
                toolbar.n()
            }
        }

    }
}
