/*
 * Shows a bottom sheet listing the stores passed under the "List" argument and reports the one the
 * user confirms to a shared listener. onCreate fills the adapter, onCreateView builds the binding,
 * and onViewCreated wires the controls and records the store already selected as preSelection.
 * Selection lives in the isSelected flags of the Store objects: onStoreSelected keeps one id
 * selected, onClick confirms it, and onDismiss without confirmation restores the flags to
 * preSelection.
 */
package app.core.common.shared.support.util

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.Space
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydevan.me.ui.adapter.PickupStoreAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kfc.egypt.R
import com.torlevex.api.model.address.Location
import com.torlevex.api.model.address.Store

class StoreListDialog : ThemedBottomSheet(), View.OnClickListener,
    PickupStoreAdapter.PickupStoreListener {

    companion object {
        /**
         * Static, so every instance reports to the same listener; when it is null, proceed still
         * dismisses the dialog but nothing is reported.
         */
        @JvmField
        var listener: SearchListener? = null
    }

    var binding: StoreListBinding? = null
    lateinit var adapter: StoreListAdapter
    /**
     * Null when the arguments carry no "List" list.
     */
    var stores: ArrayList<Store>? = null
    var selectedStore : Store? =null
    /**
     * Set by onClick before dismissing; onDismiss keeps the new selection only when this is true.
     */
    var confirmation =false
    var preSelection : Store? = null
    /**
     * When the reported store is selected, each entry sharing its storeId takes the flag, every
     * other entry is cleared, and the list redraws. For example, with B selected, picking C leaves
     * only C selected. A deselection changes no other entry but still disables proceed.
     */
    override fun onStoreSelected(position: Int, store: Store) {
        store.let {
            if(it.isSelected){
                stores!!.forEach { listed->
                    if(listed.storeId==it.storeId)
                        listed.isSelected = it.isSelected
                    else
                        listed.isSelected=false
                }
                adapter?.notifyDataSetChanged()
            }
            selectedStore = it
            binding?.btnProceed?.isEnabled  = it.isSelected
        }
    }

    override fun onClick(v: View) {
        selectedStore?.let {
            if(it.isSelected)
                listener?.locationSource = "dropdown"
            confirmation=true
            listener?.selectStoreById(it.storeId)
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = StoreListAdapter(LanguageChecker.isArabic(),this)
        arguments?.getParcelableArrayList<Store>("List")?.let {
            stores = it
            adapter.showDistance = LocationPermissionHelper.hasLocationPermission(activity)
            // The adapter gets the same Store objects as stores, so flag changes made in
            // onStoreSelected show up after notifyDataSetChanged.
            adapter.stores.clear()
            adapter.stores.addAll(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.map_dialog_store_list_, container, false)
        // id of the first required child that is missing from the layout
        var missingId = R.id.btnProceed
        // Each required child is looked up in order, and missingId advances before each lookup.
        // Only the first three views found go into the binding; the rest are checked for presence
        // only.
        val btnProceed = ViewBindings.findChildViewById(view, R.id.btnProceed) as AppCompatTextView?
        if (btnProceed != null) {
            missingId = R.id.iv_cross
            val ivCross = ViewBindings.findChildViewById(view, R.id.iv_cross) as AppCompatImageView?
            if (ivCross != null) {
                missingId = R.id.rcyStoreList
                val rcyStoreList = ViewBindings.findChildViewById(view, R.id.rcyStoreList) as RecyclerView?
                if (rcyStoreList != null) {
                    missingId = R.id.redDivider
                    if ((ViewBindings.findChildViewById(view, R.id.redDivider) as View?) != null) {
                        missingId = R.id.space
                        if ((ViewBindings.findChildViewById(view, R.id.space) as Space?) != null) {
                            missingId = R.id.txtStoreCount
                            if ((ViewBindings.findChildViewById(view, R.id.txtStoreCount) as AppCompatTextView?) != null) {
                                missingId = R.id.v_middle_box
                                if ((ViewBindings.findChildViewById(view, R.id.v_middle_box) as View?) != null) {
                                    missingId = R.id.view_box
                                    if ((ViewBindings.findChildViewById(view, R.id.view_box) as View?) != null) {
                                        val layout = view as LinearLayout
                                        this@StoreListDialog.binding = StoreListBinding(
                                            layout,
                                            btnProceed,
                                            ivCross,
                                            rcyStoreList
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. For example, if rcyStoreList is found but redDivider
        // is not, missingId still names redDivider.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Without confirmation, every flag is cleared and the store whose id matches preSelection
        // is re-marked. So if the sheet opened with A selected and the user picks B and then
        // closes it, A is selected again; with no preSelection, all stay cleared.
        if(!confirmation){
            stores?.forEach { listed->
                listed.isSelected=false
                preSelection?.let {
                    if(listed.storeId == it.storeId)
                        listed.isSelected=true
                }
            }
        }
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.btnProceed.setOnClickListener(this)
            // Proceed starts disabled and is enabled below only if some store already carries the
            // flag.
            it.btnProceed.isEnabled=false
            val layoutManager = LinearLayoutManager(requireContext())
            it.rcyStoreList.layoutManager = layoutManager
            it.rcyStoreList.adapter = adapter
        }

        stores?.find { it.isSelected }?.let {
            selectedStore = it
            binding?.btnProceed?.isEnabled  = true
        }

        binding?.ivCross?.setOnClickListener {
            dialog?.dismiss()
        }

        val dialog = dialog!!
        var bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        var behaviour = BottomSheetBehavior.from(bottomSheet!!)
        // Opens the sheet fully expanded rather than at its peek height.
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        // Null when stores is null and -1 when nothing is selected; only a valid index becomes
        // preSelection.
        val index = stores?.indexOfFirst {
            it.isSelected
        }
         stores?.let {
             if(index!=null&&index!=-1&&index<it.size){
                 preSelection = it[index]
             }
         }
        // Scrolls to the selected store, e.g. index 2 for the third store, or to the top when none
        // is selected.
        binding?.rcyStoreList?.scrollToPosition(if(index==null||index==-1) 0 else index)
    }

    override fun onNavigateToStore(location: Location?) {

    }

    class Holder {

    }
}
