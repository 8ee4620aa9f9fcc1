package app.core.common.shared.support.util

import android.view.View
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 1: without dine-in banners the banner list is hidden. */
class BannerGroupObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as DineInFragment
        if (value != true) fragment.rvBanner.visibility = View.GONE
    }
}
