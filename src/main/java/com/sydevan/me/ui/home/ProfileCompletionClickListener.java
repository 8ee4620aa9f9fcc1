/*
 * Click handler for the profile-completion prompt. When a current user exists and its
 * phone-verified flag is 0, it opens phone verification tagged "HomeFragment". Otherwise it shows
 * a complete-your-profile message, but only while the fragment is added.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.kfc.egypt.R;

public final class ProfileCompletionClickListener implements View.OnClickListener {
    public final HomeFragment fragment; // HomeFragment

    public ProfileCompletionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.viewModel2.host.getCurrentUser() != null
                && fragment.viewModel2.host.getCurrentUser().getPhnVerified() == 0) {
            fragment.navigationHost.openPhoneVerification("HomeFragment");
        } else if (fragment.isAdded()) {
            fragment.navigationHost.showMessage(fragment.getString(R.string.complete_your_profile));
        }
    }
}
