package com.app.ridertrackinglibrary.utils.helper

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * True only between a setValue and the first wrapped observer that consumes it.
     */
    private val mPending = AtomicBoolean(false)

    /**
     *  it will observe the changes from LifeCycleOwner, delivering each value set only once
     */
    fun observeSingleEvent(owner: LifecycleOwner?, observer: Observer<T>) {
        hasActiveObservers()

        // Only the first observer whose compareAndSet succeeds gets each value. Observers
        // re-attached later see nothing until the next setValue.
        super.observe(owner!!) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    fun call() {
        // Sends null as an event with no payload.
        value=null
    }

    /**
     * Marks the value as pending so that the single event observer gets notified once.
     */
    @MainThread
    override fun setValue(t: T?) {
        // Raised before super, which notifies active observers right away, and they check this
        // flag.
        mPending.set(true)
        super.setValue(t)
    }
}
