package com.sydevan.me.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import app.core.common.shared.support.util.BaseFragment2

/**
 * Picks the app's language before onboarding goes on; the host is told the choice, then shows the
 * onboarding screen.
 */
class ChooseCountryAndLanguageFragment : BaseFragment2() {

    lateinit var listener: LanguageListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LanguageListener) listener = context else throw IllegalStateException("Host must imp")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_choose_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_english)!!.setOnClickListener { select("En") }
        view.findViewById<View>(R.id.tv_arabic)!!.setOnClickListener { select("Ar") }
    }

    fun select(languageCode: String) {
        listener.onLanguageSelected(languageCode, !languageCode.equals(PrefManager.getLanguage(), true))
        listener.showOnBoardingFragment()
    }

    /** The login flow's host: after the choice it shows its own onboarding screen. */
    interface CountryLanguageListener {
        fun showOnboardingFragment()
    }

    interface LanguageListener {
        fun onLanguageSelected(languageCode: String?, restartRequired: Boolean)
        fun showOnBoardingFragment()
    }
}
