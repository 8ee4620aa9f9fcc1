package com.solmeno.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.databinding.BottomsheetLoginWithAmrBinding
import com.solmeno.domain.model.response.Login

/**
 * The quick login where several accounts may be signed in (multi-login): the user picks which of
 * the existing profiles to continue with; otherwise as QuickLoginBottomSheet.
 */
class UserSelectionBottomSheet : QuickLoginBottomSheet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BottomsheetLoginWithAmrBinding.inflate(inflater, container, false)
        val prefs = SolmeNoPrefManager.Instance.loyaltyPrefManager
        binding.tvTitle.text = prefs.getQuickLoginTilteConsentText()
        binding.tvExisting.text = prefs.existProfileConsentText
        bindAccounts(binding.rvAccount, binding.btnContinue, binding.btnAnother, binding.ivClose)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun getInstance(logins: ArrayList<Login>?, cancelable: Boolean): UserSelectionBottomSheet =
            UserSelectionBottomSheet().apply { arguments = QuickLoginBottomSheet.argumentsOf(logins, cancelable) }
    }
}
