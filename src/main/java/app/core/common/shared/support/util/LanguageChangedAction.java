package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Action;

/** Tells the screen that the language change has been carried out. */
public final class LanguageChangedAction implements Action {
    public final MutableLiveData<Event<?>> liveData;

    public LanguageChangedAction(MutableLiveData<Event<?>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.setValue(new Event<>(true));
    }
}
