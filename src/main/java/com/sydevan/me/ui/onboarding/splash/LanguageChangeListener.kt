/*
 * Switches the splash screen between English and Arabic when a radio button in its language group
 * is checked. A switch to the other language changes the view model's language, restarts the
 * hosting activity's chat instance with that code, rebuilds the shared config holder and swaps
 * which of the two "choose language" labels is shown. The fragment's label method runs on every
 * check, even when the language does not change. The fragment's views and view model are
 * dereferenced with !!, so the listener must be attached after they are set.
 */
package com.sydevan.me.ui.onboarding.splash

import android.view.View
import android.widget.RadioGroup
import com.kfc.egypt.R
import com.torlevex.api.network.ADPDataManager
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.ConfigHolder
import app.core.common.shared.support.util.LanguageCodes
import app.core.common.shared.support.util.ThemedActivity

class LanguageChangeListener constructor(fragment: SplashVideoFragment) : RadioGroup.OnCheckedChangeListener {
    val fragment: SplashVideoFragment
    init {
        this.fragment = fragment
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_english -> {
                // The switch work runs only when the stored language is currently Arabic. Checking
                // English while English is already stored only relabels the screen.
                if (fragment.viewModel!!.session.getAppLanguage().equals(LanguageCodes.getInstance().arabic, ignoreCase = true)) {
                    fragment.viewModel!!.changeLanguage(LanguageCodes.getInstance().english)
                    (fragment.activity as ThemedActivity?)!!.initChatInstance(LanguageCodes.getInstance().english)
                    val provider = fragment.viewModel!!.holder.apiClientProvider
                    val dbHelper = provider.dbHelper
                    val adpDataManager = provider.adpDataManager
                    setConfigHolder(provider,adpDataManager)
                    fragment.tvChooseLangLabel!!.visibility = View.VISIBLE
                    fragment.tvChooseLangArLabel!!.visibility = View.GONE
                }
                // Passing true makes the fragment also call its host's onLanguageChanged, so the
                // host is notified even when no switch happened.
                fragment.applyEnglishLabels(true)
            }
            R.id.rb_arabic -> {
                // This mirrors the English branch. It acts only when the stored language is
                // currently English.
                if (fragment.viewModel!!.session.getAppLanguage().equals(LanguageCodes.getInstance().english, ignoreCase = true)) {
                    fragment.viewModel!!.changeLanguage(LanguageCodes.getInstance().arabic)
                    (fragment.activity as ThemedActivity?)!!.initChatInstance(LanguageCodes.getInstance().arabic)
                    val provider = fragment.viewModel!!.holder.apiClientProvider
                    val dbHelper = provider.dbHelper
                    val adpDataManager = provider.adpDataManager
                    setConfigHolder(provider,adpDataManager)
                    fragment.tvChooseLangLabel!!.visibility = View.GONE
                    fragment.tvChooseLangArLabel!!.visibility = View.VISIBLE
                }
                fragment.applyArabicLabels(true)
            }
        }
    }

    // Drops the cached config holder and builds a new one for the changed language
    private fun setConfigHolder(
        provider: AppComponent?,
        adpDataManager: ADPDataManager?
    ) {
        // Clearing the instance and creating the new one happen under a lock on the ConfigHolder
        // class. Any other code that locks the same class cannot run between the two steps, and
        // the provider ends up holding the new instance.
        provider!!.configHolder = synchronized(ConfigHolder::class.java) {
            ConfigHolder.instance = null
            ConfigHolder.create(adpDataManager)
        }
    }
}
