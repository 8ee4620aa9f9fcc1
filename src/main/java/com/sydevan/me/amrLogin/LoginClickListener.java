/*
 * Debouncing click listener shared by most clickable views of the profile screen. Each click that
 * passes ButterKnife's debounce is handed, with its view, to onViewClicked.
 */
package com.sydevan.me.amrLogin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
    public final CreateProfileAmrFragment fragment;

    public LoginClickListener(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
