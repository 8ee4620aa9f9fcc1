package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.sydevan.me.ui.home.location.addlocation.LocationFragment

/** A touch on the location search field shows its cursor again; the touch goes on to the field. */
class ValidationObserver(private val fragment: LocationFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            fragment.etSearchAddress?.isCursorVisible = true
        }
        return false
    }
}
