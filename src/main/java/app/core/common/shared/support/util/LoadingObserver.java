package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;

/**
 * Shows the progress dialog of a screen while its view-model loads (kind 1: a BaseFragment2; kind 5:
 * the track order screen, whose flag comes wrapped in an Event).
 */
public final class LoadingObserver implements Observer<Object> {
    public final BaseFragment2 fragment;
    public final int kind;

    public LoadingObserver(BaseFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Object loading = kind == 5 && value instanceof Event ? ((Event<?>) value).getData() : value;
        if (Boolean.TRUE.equals(loading)) fragment.showProgressDialog();
        else fragment.hideProgressDialog();
    }
}
