package app.core.common.shared.support.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's visible frame once started and tells its listener by how much the
 * content shrank (negative while the keyboard covers part of the window).
 */
class MapListener(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    var listener: QrCodeListener? = null
    private var fullHeight = 0

    fun start() {
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val decor = activity?.window?.decorView ?: return
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        if (frame.height() > fullHeight) fullHeight = frame.height()
        listener?.onOffsetChanged(frame.height() - fullHeight)
    }
}
