package com.app.ridertrackinglibrary.utils

import android.os.Handler
import android.os.Looper

/**
 * Calls back on the main thread every intervalMillis until stopped.
 */
class MinuteTimer(private val callback: TimerCallback, private val intervalMillis: Long = 60_000L) {

    fun interface TimerCallback {
        fun onMinuteTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            callback.onMinuteTick()
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, intervalMillis)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
