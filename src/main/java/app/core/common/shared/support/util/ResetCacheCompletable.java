package app.core.common.shared.support.util;

import io.reactivex.functions.Action;

/** Drops the home widgets kept while the app runs and rebuilds the config from the saved one. */
public final class ResetCacheCompletable implements Action {
    @Override
    public void run() {
        ConfigHolder configHolder = AppComponent.getInstance().configHolder;
        configHolder.homeWidgets = null;
        configHolder.reset();
    }
}
