package app.core.common.shared.support.util;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** A user verified at the brand reaches verifyAtBrandResult. */
public final class VerifyAtBrandCallback extends UserResultCallback {
    public final int kind;

    public VerifyAtBrandCallback(LoginViewModel viewModel, int kind) {
        super(viewModel);
        this.kind = kind;
    }

    @Override
    void deliver(Event<Result<UserModel>> event) {
        viewModel.getVerifyAtBrandResult().setValue((Event) event);
    }
}
