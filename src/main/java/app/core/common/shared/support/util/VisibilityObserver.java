package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

/** A new config may switch the OTP channels: the create-profile buttons follow it (kind 1). */
public final class VisibilityObserver implements Observer<Object> {
    public final CreateProfileFragment fragment;
    public final int kind;

    public VisibilityObserver(CreateProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object config) {
        if (fragment.getView() != null) fragment.updateOtpButtons();
    }
}
