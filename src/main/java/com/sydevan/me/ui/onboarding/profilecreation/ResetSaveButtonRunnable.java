package com.sydevan.me.ui.onboarding.profilecreation;

/** Lets the save button take taps again once a submit has gone out. */
public final class ResetSaveButtonRunnable implements Runnable {
    public final CreateProfileFragment fragment;

    public ResetSaveButtonRunnable(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) fragment.btSave.setClickable(true);
    }
}
