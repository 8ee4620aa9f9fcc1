package app.core.common.shared.support.util;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.preference.CountryPrefManager;
import com.sydevan.me.data.preference.PrefManager;

/** What the login callbacks share: failures to errorEvent, and keeping a signed-in user. */
final class LoginCallbacks {
    private LoginCallbacks() {}

    /** The code set by the request that failed stays; the message is the server's. */
    static void fail(LoginViewModel viewModel, Result<?> result) {
        FailureResponse failure = viewModel.getFailureResponse();
        FailureResponse cause = result.getFailureResponse();
        failure.setMessage(cause != null && cause.getMessage() != null ? cause.getMessage() : result.getMsg());
        failure.setStatus(cause != null ? cause.getStatus() : FailureResponse.Status.UNKNOWN_ERROR);
        viewModel.getErrorEvent().setValue(new Event<>(failure));
    }

    static void keepUser(UserModel user) {
        if (CountryPrefManager.instance == null) CountryPrefManager.instance = new CountryPrefManager();
        if (user.getAccessToken() != null) CountryPrefManager.instance.saveAccessToken(user.getAccessToken());
        if (user.getRefreshToken() != null) CountryPrefManager.instance.saveRefreshToken(user.getRefreshToken());
        PrefManager.getInstance().saveUser(user);
    }
}
