package app.core.common.shared.support.util

import android.view.View
import android.widget.CompoundButton
import com.torlevex.api.model.address.Store

/** A store row of the store list: ticking its box or tapping the row picks that store, unticking it drops it. */
class StoreCheckedListener(
    private val store: Store,
    private val adapter: StoreListAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        store.isSelected = isChecked
        adapter.listener.onStoreSelected(position, store)
    }

    override fun onClick(view: View) {
        store.isSelected = true
        adapter.listener.onStoreSelected(position, store)
    }
}
