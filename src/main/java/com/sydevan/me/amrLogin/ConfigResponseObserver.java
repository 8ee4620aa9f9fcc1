/*
 * Reacts to a loaded login configuration by storing it, starting observation of SSO info and
 * filling the AMR login texts in the current language. A null response, or one with no AMR
 * benefits, is ignored and leaves the screen as it was. Otherwise it then picks exactly one
 * consent presentation from two preference flags.
 */
package com.sydevan.me.amrLogin;

import com.sydevan.me.data.preference.PrefManager;
import com.solmeno.domain.model.response.ConfigResponse;

import app.core.common.shared.support.util.LanguageChecker;
import app.core.common.shared.support.util.ObserverAdapter2;
import androidx.lifecycle.Observer;

public final class ConfigResponseObserver implements Observer<Object> {

    public final AmrOnBoardingFragment fragment;

    public ConfigResponseObserver(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        ConfigResponse configResponse = (ConfigResponse) data;
        AmrOnBoardingFragment fragment = this.fragment;
        if (configResponse != null && !configResponse.getAmrBenifits().isEmpty()) {
            fragment.viewModel.saveLoginConfig(configResponse);
            fragment.ssoViewModel.getSSoInfo().observe(fragment.getViewLifecycleOwner(), new ObserverAdapter2(fragment, 0));
            // Arabic text is used when LanguageChecker reports Arabic; every other language gets
            // the English text.
            fragment.tvAmrLogin.setText(LanguageChecker.isArabic()
                    ? configResponse.getAmrPwrdText().getAr()
                    : configResponse.getAmrPwrdText().getEn());
            fragment.tvAmrLoginDetail.setText(LanguageChecker.isArabic()
                    ? configResponse.getAmrLoginButtonText().getAr()
                    : configResponse.getAmrLoginButtonText().getEn());
            fragment.setupTermsText();
            // Offer consent wins when both flags are set. The plain consent checkbox is the
            // fallback when neither flag is set.
            if (PrefManager.getInstance().isOfferConsentVisible()) {
                fragment.showOfferConsent();
            } else if (PrefManager.getInstance().isConsentCheckboxVisible()) {
                fragment.showConsentCheckboxVisible();
            } else {
                fragment.showConsentCheckbox();
            }
        }
    }
}
