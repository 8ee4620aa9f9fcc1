package com.sydevan.me.ui.home.location

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import com.google.android.material.tabs.TabLayout
import com.kfc.egypt.R
import com.torlevex.api.model.config.AddressSubType

/**
 * The order-mode tabs: a selected tab gets the selected look and, when the user chose it, its mode
 * opens; the tab selected while the tabs are built only gets the look.
 */
class TabSelectedListener(private val fragment: LocationBaseFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val view = tab.customView ?: return
        val subType = view.tag as AddressSubType? ?: return
        fragment.setupSelectedTab(view, tab, tab.position, true)
        if (fragment.tabSelected) {
            fragment.tabSelected = false
        } else if (subType.enable && subType.type != null) {
            fragment.onModeSelected(subType.type!!)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val view = tab.customView ?: return
        val subType = view.tag as AddressSubType? ?: return
        val tvTabText = view.findViewById<AppCompatTextView>(R.id.tv_tab_text)!!
        tvTabText.setTextColor(ContextCompat.getColor(ContextResources.create(tvTabText.context).context, R.color.greyColorNineteen))
        LocationBaseFragment.setTabImageSize(view.findViewById<ImageView>(R.id.iv_tab_image_background)!!, false)
        LocationBaseFragment.setTabIcon(view.findViewById<AppCompatImageView>(R.id.iv_tab_image)!!, subType, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
