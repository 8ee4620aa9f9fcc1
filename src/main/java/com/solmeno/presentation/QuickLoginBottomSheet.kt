package com.solmeno.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmeno.common.events.FirebaseAnalyticsEvents
import com.solmeno.common.events.FirebaseSolmeNoConstants.EventValue
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.databinding.BottomsheetQuickLoginAmrBinding
import com.solmeno.domain.model.response.Login

/**
 * Offers the accounts that the group's other apps signed in on this device for a one-tap login.
 * The account picked with "continue" goes to the fragment that shows the sheet (its
 * QuickLoginListener); "another number" and the cross only close the sheet. cancelable tells
 * whether a tap outside or back closes it too.
 */
open class QuickLoginBottomSheet : BottomSheetDialogFragment() {

    /** The fragment that shows the sheet logs in with the account picked. */
    interface QuickLoginListener {
        fun onQuickLogin(login: Login)
    }

    val logins: List<Login> by lazy {
        Gson().fromJson<List<Login>>(requireArguments().getString(KEY_LOGINS), object : TypeToken<List<Login>>() {}.type)
            ?: emptyList()
    }
    var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = requireArguments().getBoolean(KEY_CANCELABLE)
        selected = savedInstanceState?.getInt(KEY_SELECTED) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED, selected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BottomsheetQuickLoginAmrBinding.inflate(inflater, container, false)
        val prefs = SolmeNoPrefManager.Instance.loyaltyPrefManager
        binding.tvTitle.text = prefs.getQuickLoginTilteConsentText()
        binding.tvTnc.text = prefs.getQuickLoginConsentText()
        bindAccounts(binding.rvAccount, binding.btnContinue, binding.btnAnother, binding.ivClose)
        return binding.root
    }

    /** The account list (one picked at a time) and the sheet's buttons, the same in every sheet. */
    fun bindAccounts(rvAccount: RecyclerView, btnContinue: View, btnAnother: View, ivClose: View) {
        FirebaseAnalyticsEvents.fireAmrQuickLoginEvent(EventValue.AppLoginPage, EventValue.View,
            EventValue.ViewOnAMRQuickLogin, null, null, logins.size.toString())
        rvAccount.layoutManager = LinearLayoutManager(rvAccount.context)
        rvAccount.adapter = AccountAdapter()
        btnContinue.isEnabled = logins.isNotEmpty()
        btnContinue.setOnClickListener {
            FirebaseAnalyticsEvents.fireAmrQuickLoginEvent(EventValue.AppLoginPage, EventValue.Continue,
                EventValue.ClickOnAMRQuickLogin, null, null, logins.size.toString())
            val login = logins[selected]
            dismiss()
            (parentFragment as? QuickLoginListener)?.onQuickLogin(login)
        }
        btnAnother.setOnClickListener {
            FirebaseAnalyticsEvents.fireAmrQuickLoginEvent(EventValue.AppLoginPage, EventValue.Loginwithanothernumber,
                EventValue.ClickOnAMRQuickLogin, null, null, logins.size.toString())
            dismiss()
        }
        ivClose.setOnClickListener {
            FirebaseAnalyticsEvents.fireAmrQuickLoginEvent(EventValue.AppLoginPage, EventValue.CROSS,
                EventValue.ClickOnAMRQuickLogin, null, null, logins.size.toString())
            dismiss()
        }
    }

    inner class AccountAdapter : RecyclerView.Adapter<AccountAdapter.Holder>() {
        inner class Holder(val button: AppCompatRadioButton) : RecyclerView.ViewHolder(button)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(AppCompatRadioButton(parent.context))

        override fun getItemCount() = logins.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val login = logins[position]
            holder.button.text = listOfNotNull(login.name, login.fullPhnNo).joinToString("\n")
            holder.button.isChecked = position == selected
            holder.button.setOnClickListener {
                selected = holder.adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val KEY_LOGINS = "logins"
        const val KEY_CANCELABLE = "cancelable"
        const val KEY_SELECTED = "selected"

        fun argumentsOf(logins: ArrayList<Login>?, cancelable: Boolean) = Bundle().apply {
            putString(KEY_LOGINS, Gson().toJson(logins ?: ArrayList<Login>()))
            putBoolean(KEY_CANCELABLE, cancelable)
        }

        @JvmStatic
        fun getInstance(logins: ArrayList<Login>?, cancelable: Boolean): QuickLoginBottomSheet =
            QuickLoginBottomSheet().apply { arguments = argumentsOf(logins, cancelable) }
    }
}
