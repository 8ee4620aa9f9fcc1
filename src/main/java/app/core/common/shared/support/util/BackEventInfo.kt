/*
 * Copies touch position, progress and swipe edge out of a platform BackEvent once, at
 * construction, so they can be read later as plain fields and printed in readable form.
 */
package app.core.common.shared.support.util

import android.window.BackEvent

class BackEventInfo(backEvent: BackEvent) {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    init {
        this.touchX = BackEventAccessor.extractTouchX(backEvent)
        this.touchY = BackEventAccessor.extractTouchY(backEvent)
        this.progress = BackEventAccessor.extractProgress(backEvent)
        this.swipeEdge = BackEventAccessor.extractSwipeEdge(backEvent)
    }

    /**
     * The output keeps the BackEventCompat label, e.g. BackEventCompat{touchX=1.0, touchY=2.0,
     * progress=0.5, swipeEdge=0}.
     */
    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" +
                this.touchX +
                ", touchY=" +
                this.touchY +
                ", progress=" +
                this.progress +
                ", swipeEdge=" +
                this.swipeEdge +
                '}'
    }


}
