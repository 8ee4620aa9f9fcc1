package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.torlevex.api.model.base.Result;

/** Kind 7: the splash video screen ends its progress and shows a failed request's message. */
public final class MessageObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public MessageObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SplashVideoFragment fragment = (SplashVideoFragment) target;
        Result<?> result = (Result<?>) value;
        fragment.hideProgressDialog();
        if (result != null && !result.isSuccessful()) fragment.showMessage(result.getMsg());
    }
}
