/*
 * Exposes the progress, swipe edge and touch coordinates of an Android BackEvent as static
 * functions callable from Java.
 */
package app.core.common.shared.support.util

import android.window.BackEvent

object BackEventKt {

    @JvmStatic
    fun progress(backEvent: BackEvent): Float = backEvent.progress

    @JvmStatic
    fun swipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge

    @JvmStatic
    fun touchX(backEvent: BackEvent): Float = backEvent.touchX

    @JvmStatic
    fun touchY(backEvent: BackEvent): Float = backEvent.touchY
}
