package com.sydevan.me.ui.home.location.addlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.AppConstants

/**
 * The address details asked before a delivery address is saved: the kind of home and its parts,
 * street and landmark. The arguments carry the address text shown on the map ("current_address"),
 * the address being edited ("selected_address") and whether the map point was served ("isLocValid").
 */
class LocationAddressBottomSheet : BottomSheetDialogFragment() {
    interface Listener {
        fun onAddressDetails(
            building: String?, flat: String?, street: String?, landmark: String?,
            villa: String?, compound: String?, option: AppConstants.BuildingVillaAddressOption?
        )
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_location_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_current_address)!!.text = arguments?.getString("current_address")
        // the country's hints (CountryConfigSaver) replace the fields' own
        val prefs = PrefManager.getInstance().preferences
        prefs.getString("BUILDING_NAME_TEXT_HINT", null)?.let { view.findViewById<EditText>(R.id.et_building)!!.hint = it }
        prefs.getString("FLAT_PLACEHOLDER", null)?.let { view.findViewById<EditText>(R.id.et_flat)!!.hint = it }
        val options = view.findViewById<RadioGroup>(R.id.rg_address_option)!!
        view.findViewById<View>(R.id.btn_save_address)!!.setOnClickListener {
            val option = when (options.checkedRadioButtonId) {
                R.id.rb_building -> AppConstants.BuildingVillaAddressOption.BUILDING
                R.id.rb_villa -> AppConstants.BuildingVillaAddressOption.VILLA
                R.id.rb_compound -> AppConstants.BuildingVillaAddressOption.COMPOUND
                else -> null
            }
            listener?.onAddressDetails(
                text(view, R.id.et_building), text(view, R.id.et_flat), text(view, R.id.et_street),
                text(view, R.id.et_landmark), text(view, R.id.et_villa), text(view, R.id.et_compound), option
            )
        }
    }

    private fun text(view: View, id: Int): String? = view.findViewById<EditText>(id)!!.text?.toString()?.trim()
}
