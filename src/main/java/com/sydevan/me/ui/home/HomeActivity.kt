package com.sydevan.me.ui.home

import android.os.Bundle
import app.core.common.shared.support.util.ThemedActivity
import com.kfc.egypt.R

/**
 * The app's main screen after onboarding: hosts HomeFragment in the full-menu container and the
 * screens pushed over it.
 */
class HomeActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            replaceFragmentNow(R.id.fl_full_menu_container, HomeFragment(), "HomeFragment")
        }
    }

    override fun initViews() {
        setContentView(R.layout.activity_home)
        initChatSupport()
    }
}
