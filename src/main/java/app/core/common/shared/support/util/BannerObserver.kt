package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.torlevex.api.model.homeresponse.Medium

/** Kind 2: the dine-in banners fill the screen's banner list. */
class BannerObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as DineInFragment
        val adapter = fragment.bannerAdapter ?: return
        adapter.banners.clear()
        @Suppress("UNCHECKED_CAST")
        (value as List<Medium>?)?.let { adapter.banners.addAll(it) }
        adapter.notifyDataSetChanged()
    }
}
