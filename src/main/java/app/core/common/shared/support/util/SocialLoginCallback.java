package app.core.common.shared.support.util;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.sociallogin.model.SocialLoginRequest;

/** A user signed in through a social account reaches socialLoginResult. */
public final class SocialLoginCallback extends UserResultCallback {
    public final SocialLoginRequest request;
    public final int kind;

    public SocialLoginCallback(LoginViewModel viewModel, SocialLoginRequest request, int kind) {
        super(viewModel);
        this.request = request;
        this.kind = kind;
    }

    @Override
    void deliver(Event<Result<UserModel>> event) {
        viewModel.getSocialLoginResult().setValue(new Event<>(event.peekContent().getData()));
    }
}
