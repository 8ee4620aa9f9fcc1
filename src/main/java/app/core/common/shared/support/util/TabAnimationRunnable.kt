package app.core.common.shared.support.util

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.tabs.TabLayout
import com.sydevan.me.ui.home.location.LocationBaseFragment

/** After the selected tab's icon zoomed in: the strip scrolls to that tab and the padding follows it. */
class TabAnimationRunnable(
    private val fragment: LocationBaseFragment,
    private val ivTabImage: AppCompatImageView,
    private val tab: TabLayout.Tab
) : Runnable {
    override fun run() {
        if (!fragment.isFragmentActive) return
        ivTabImage.clearAnimation()
        fragment.tbDeliveryType?.setScrollPosition(tab.position, 0f, true)
        fragment.updateTabPadding()
    }
}
