/*
 * Debounces place searches typed into the location screen's search field. Each keystroke cancels
 * the pending timer and shows or hides the clear icon. Once the text settles, a timer task checks
 * that the fragment is still attached. For more than two characters it asks the place searcher for
 * predictions, unless isMapReady is set, in which case that search is skipped and the flag is
 * cleared.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import app.core.common.shared.support.util.PlaceSearcher;

public final class SearchTextWatcher implements TextWatcher {
    public final LocationFragment locationFragment;

    public SearchTextWatcher(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The search runs 500 ms after the last edit; onTextChanged cancels a pending one
        Timer timer = new Timer();
        LocationFragment fragment = this.locationFragment;
        fragment.searchTimer = timer;
        fragment.searchTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // The task runs on the Timer's own background thread, not the main thread.
                if (locationFragment.getActivity() != null) {
                    if (text != null) {
                        if (text.toString().length() > 2 && !locationFragment.isMapReady) {
                            PlaceSearcher locationHelper = locationFragment.locationHelper;
                            if (locationHelper != null) {
                                locationHelper.findPredictions(text.toString());
                            }
                            return;
                        }
                        // Reached for text of two characters or fewer, or when isMapReady was set;
                        // for example, "ca" never triggers a search.
                        locationFragment.isMapReady = false;
                    }
                }
            }
        }, 500L);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        this.locationFragment.showMoveMapHint();
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        LocationFragment fragment = this.locationFragment;
        if (fragment.searchTimer != null) {
            fragment.searchTimer.cancel();
        }

        fragment.ivCross.setVisibility(sequence.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
