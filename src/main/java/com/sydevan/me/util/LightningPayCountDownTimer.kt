package com.sydevan.me.util

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/**
 * The lightning-pay countdown: each second the seconds left show in the text and the ring; at the
 * end the sheet closes and the payment goes on. A sheet closed before that (cancelled) stops it.
 */
class LightningPayCountDownTimer(
    millisInFuture: Long,
    val tvTimer: AppCompatTextView,
    val totalMillis: Long,
    val progressBar: CircularProgressBar,
    val dialog: BottomSheetDialog,
    val listener: DialogUtils2.LightningPayListener
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (!dialog.isShowing) {
            cancel()
            return
        }
        val seconds = (millisUntilFinished + 999) / 1000
        tvTimer.text = seconds.toString()
        progressBar.progress = seconds.toFloat()
    }

    override fun onFinish() {
        if (!dialog.isShowing) return
        tvTimer.text = "0"
        progressBar.progress = 0f
        dialog.dismiss()
        listener.onActionSelected("PAY")
    }
}
