/*
 * Counts down once per second, writing the time left as zero-padded minutes and seconds followed
 * by a label the holder picks from the minute count; on finish it shows the delay string and
 * passes true to the holder's box coloring.
 */
package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.os.CountDownTimer
import android.widget.TextView
import com.app.ridertrackinglibrary.R

class FlashCountdownTimer(
    timeInMillis: Long,
    private val holder: OrderTrackingAdapter.OrderNonDeliveryViewHolder,
    private val textView: TextView,
) : CountDownTimer(timeInMillis, COUNTDOWN_INTERVAL) {

    companion object {
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms gives 125 s, shown as 02:05; minutes are not capped at 59.
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val context = textView.context
        val hoursRemaining = holder.getTimeLabel(context, minutes)
        val timeText = String.format("%02d:%02d %s", minutes, seconds, hoursRemaining)
        textView.text = timeText
    }

    override fun onFinish() {
        textView.text = textView.context.getString(R.string.slight_delay)
        holder.manageTimerBoxColor(textView, true)
    }
}
