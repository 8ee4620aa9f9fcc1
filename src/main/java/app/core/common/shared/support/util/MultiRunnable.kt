/*
 * Runs one of several unrelated jobs chosen by type. It resets Adjust referrers, sizes an
 * autocomplete dropdown, attaches a map fragment, creates the remote_documents table, or starts a
 * deferred startable for any other type.
 */
package app.core.common.shared.support.util

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

import com.adjust.sdk.AdjustInstance
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.firestore.local.SQLiteSchema
import com.kfc.egypt.R

class MultiRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> AdjustInstance().setSendingReferrersAsNotSent(target as Context?)
            1 -> {
                val autoCompleteView = target as KFCAutoCompleteView?
                val width = autoCompleteView!!.measuredWidth + autoCompleteView.resources
                    .getDimensionPixelSize(R.dimen._20dp)
                val offset = autoCompleteView.resources
                    .getDimensionPixelSize(R.dimen._10dp)
                autoCompleteView.dropDownWidth = width
                // Negated so the dropdown is shifted up by the _10dp size.
                autoCompleteView.dropDownVerticalOffset = offset * -1
            }
            2 -> {
                val fragment = target as LocationFragment?
                if (fragment!!.view != null) {
                    val fragmentManager: FragmentManager = fragment.childFragmentManager
                    val mapFragment = SupportMapFragment.newInstance()
                    // commit(true) allows the commit even after state is saved.
                    fragmentManager.commit(true) { replace(R.id.fl_map_container, mapFragment); }
                    // The map callback gets the fragment to work on once the map is ready.
                    mapFragment.getMapAsync(MapAsyncCallback(fragment))
                }
            }
            3 -> (target as SQLiteSchema?)!!.db.execSQL(
                "CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)"
            )
            else -> (target as DeferredStarter?)!!.startable.start()
        }
    }
}
