package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

/** Shows the progress dialog of a screen while its view-model loads (kind 1: a BaseFragment2). */
public final class LoadingObserver implements Observer<Boolean> {
    public final BaseFragment2 fragment;
    public final int kind;

    public LoadingObserver(BaseFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (Boolean.TRUE.equals(loading)) fragment.showProgressDialog();
        else fragment.hideProgressDialog();
    }
}
