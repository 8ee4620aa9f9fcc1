package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.Amount

/** Kind 0: the small-order-fee info icon shows the configured fee text, in the app's language, beside it. */
class SmallOrderFeeClickListener2(val fragment: CheckOutFragment, val kind: Int, val amount: Amount, val anchor: View) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = PrefManager.getInstance().countrySpecificValidation?.smallOrderFeeTitle ?: return
        DialogUtils2.showLoyaltyInfoPopup(anchor, if (PrefManager.isArabic()) title.ar else title.en, null)
        fragment.trackProductPrice(amount)
    }
}
