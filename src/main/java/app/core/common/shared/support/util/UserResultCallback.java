package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Keeps a user signed in at the brand or through a social account and passes the answer on; a failure goes to errorEvent. */
abstract class UserResultCallback implements Observer<Event<Result<UserModel>>> {
    final LoginViewModel viewModel;

    UserResultCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    abstract void deliver(Event<Result<UserModel>> event);

    @Override
    public void onChanged(Event<Result<UserModel>> event) {
        Result<UserModel> result = event.peekContent();
        if (result.isSuccessful() && result.getData() != null) {
            LoginCallbacks.keepUser(result.getData());
            viewModel.currentUser = result.getData();
            deliver(event);
        } else {
            LoginCallbacks.fail(viewModel, result);
        }
    }
}
