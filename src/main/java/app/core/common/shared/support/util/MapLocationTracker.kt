package app.core.common.shared.support.util

import android.location.Location
import android.view.View
import com.sydevan.gms.map.LatLng

/**
 * Each method casts target to the type it needs, so only methods matching the target's actual type
 * can be called.
 */
class MapLocationTracker(val target: Any) : ListSource, LocationListener, ItemStore {

    /**
     * The no-argument form backs the entry methods with an insertion-ordered map.
     */
    constructor() : this(LinkedHashMap<WorkGenerationalId, IdEntry>())

    override fun hideLoadingView() {
        val f=target as FutureOrderSheet
        // Skip UI work once the sheet is detached or its activity is finishing.
        if (!f.isAdded || f.activity == null || f.activity!!.isFinishing) return

        f.binding?.root?.visibility=View.GONE
        f.hideLoading()
    }

    override fun getSlotIndex(scheduledAt: Long): Int {
        return -1
    }

    override fun onLocationChanged(location: Location) {
        val f=target as FutureOrderSheet
        if (!f.isAdded || f.activity == null || f.activity!!.isFinishing) return
        f.userLatLng = LatLng(location.latitude, location.longitude)

        f.refreshMap(false)
    }

    override fun getItemId(index: Int): Long {
        return 0
    }

    override fun getItems(time: Long): List<Any> {
        return target as List<Any>;
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun hasEntry(id: WorkGenerationalId): Boolean {
        return (target as LinkedHashMap<WorkGenerationalId, IdEntry>).containsKey(id)
    }

    override fun removeEntry(id: WorkGenerationalId): IdEntry? {
        return (target as LinkedHashMap<WorkGenerationalId, IdEntry>).remove(id)
    }

    override fun getOrCreateEntry(entityData: WorkGenerationalId): IdEntry {

        var entry = (target as LinkedHashMap<WorkGenerationalId, IdEntry>).get(entityData);
        if (entry == null) {
            entry = IdEntry(entityData)
            (target as LinkedHashMap<WorkGenerationalId, IdEntry>).put(entityData, entry)
        }
        return entry
    }

    /**
     * Matches are collected first and deleted afterwards, since removing during the loop would
     * throw ConcurrentModificationException.
     */
    override fun remove(workSpecId: String): List<IdEntry> {
        val removed = LinkedHashMap<WorkGenerationalId, IdEntry>();
        val target = (target as LinkedHashMap<WorkGenerationalId, IdEntry>);
        for ((key, value) in target) {
            if (key.workSpecId == workSpecId) {
                removed.put(key, value)
            }
        }
        for (key in removed.keys) {
            target.remove(key)
        }


        // Returned entries keep map insertion order; an empty list means no match.
        return removed.values.toList();
    }
}
