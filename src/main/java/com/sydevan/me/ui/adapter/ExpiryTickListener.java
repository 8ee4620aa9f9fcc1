/*
 * Counts down a slider item's remaining time on each chronometer tick. The chronometer's base is
 * treated as the expiry moment on the elapsed-realtime clock. While time remains, the holder's
 * timer label shows localized "ends in" hour, minute and second text. Once the time runs out, the
 * chronometer is stopped and the item is dropped from the adapter's list by submitting an edited
 * copy.
 */
package com.sydevan.me.ui.adapter;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.util.ContextResources;

public final class ExpiryTickListener implements android.widget.Chronometer.OnChronometerTickListener {
    public final HomeImageSliderAdapter adapter;
    public final HomeImageSliderAdapter.SliderViewHolder holder;
    public final int position;

    public ExpiryTickListener(HomeImageSliderAdapter homeImageSliderAdapter, HomeImageSliderAdapter.SliderViewHolder sliderViewHolder, int position) {
        this.adapter = homeImageSliderAdapter;
        this.holder = sliderViewHolder;
        this.position = position;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // The base must be set to a future elapsedRealtime value, otherwise the first tick already
        // counts as expired.
        final long millisLeft = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (millisLeft <= 0) {
            this.holder.tvTimer.stop();
            // getCurrentList is read-only, so a copy is edited and submitted. The item is removed
            // at the holder's current adapter position.
            final ArrayList arrayList = new ArrayList<>(this.adapter.getCurrentList());
            final int currentPosition = this.holder.getAdapterPosition();
            // A detached holder reports NO_POSITION (-1). In that case, or when the index is past
            // the list end, nothing is removed, although the chronometer is already stopped.
            if (currentPosition >= 0 && currentPosition < arrayList.size()) {
                arrayList.remove(currentPosition);
                this.adapter.submitList(arrayList);
            }
        } else {
            // Each unit is the remainder after the next larger one, and days are never shown. For
            // example, 90,061,000 ms gives 25 hours minus 24 = 1, then 1501 minutes minus 1500 =
            // 1, then 90061 seconds minus 90060 = 1.
            this.holder.tvTimerText.setText(ContextResources.FACTORY.create(App.appContext).getString2(R.string.ends_in) + " " + (TimeUnit.MILLISECONDS.toHours(millisLeft) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft))) + ContextResources.FACTORY.create(App.appContext).getString2(R.string.hour) + " " + (TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft))) + ContextResources.FACTORY.create(App.appContext).getString2(R.string.minute) + " " + (TimeUnit.MILLISECONDS.toSeconds(millisLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft))) + ContextResources.FACTORY.create(App.appContext).getString2(R.string.second));
        }
    }
}
