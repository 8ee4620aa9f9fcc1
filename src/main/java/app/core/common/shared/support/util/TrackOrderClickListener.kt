package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2

/** Routes a tap by kind. 0: the cart's surprise offer title shows the surprise deal's title and message. */
class TrackOrderClickListener(val target: Any?, val listener: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val deal = PrefManager.getInstance().getDeal() ?: return
                val language = PrefManager.getLanguage()
                DialogUtils2.showAlertDialog(v.context, deal.surpriseDialogTitle?.getText(language), deal.surpriseDialogMessage?.getText(language))
            }
        }
    }
}
