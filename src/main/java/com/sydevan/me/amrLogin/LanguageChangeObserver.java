/*
 * Syncs the two language radio buttons with the current language code. A case-insensitive match
 * for "Ar", such as "ar" or "AR", checks Arabic, and any other code checks English.
 */
package com.sydevan.me.amrLogin;

import androidx.lifecycle.Observer;

public final class LanguageChangeObserver implements Observer<Object> {

    public final AmrOnBoardingFragment fragment;

    public LanguageChangeObserver(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        String language = (String) data;
        AmrOnBoardingFragment fragment = this.fragment;
        fragment.rbArabic.setChecked(language.equalsIgnoreCase("Ar"));
        fragment.rbEnglish.setChecked(!language.equalsIgnoreCase("Ar"));
    }
}
