/*
 * Supplies two pages: position 0 shows a TransactionListFragment and any other position a
 * ThrowableListFragment, each titled from a string resource resolved through a weakly held
 * context.
 */
package app.core.common.shared.support.util

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j

import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionListFragment
import com.kfc.egypt.R

import java.lang.ref.WeakReference

class NetworkLogPagerAdapter(context: Context, fm: FragmentManager) :
    j(fm) {
    /**
     * Held weakly so the adapter does not keep the context alive; once it is collected,
     * getPageTitle returns null.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
    override fun a(position: Int): Fragment {
        return if (position == 0) {
            TransactionListFragment()
        } else {
            ThrowableListFragment()
        }
    }

    /**
     * Fixed at two, matching the two pages built in a.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val context = contextRef.get()
        context ?: return null
        val titleResId = if (position == 0) {
            R.string.chucker_tab_network
        } else {
            R.string.chucker_tab_errors
        }
        return context.getString(titleResId)
    }
}
