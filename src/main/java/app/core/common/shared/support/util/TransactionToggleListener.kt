package app.core.common.shared.support.util

import android.view.MenuItem
import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity

/**
 * Flips the boolean flag held by the transaction view model.
 */
class TransactionToggleListener(
    private val activity: TransactionActivity
) : MenuItem.OnMenuItemClickListener {

    /**
     * This writes the negation of b's current value into a_4. b must hold a non-null Boolean, or
     * this throws. Returning true consumes the click.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val viewModel = activity.h3()
        viewModel.a_4.setValue(!(viewModel.b.getValue()!! as Boolean))
        return true
    }
}
