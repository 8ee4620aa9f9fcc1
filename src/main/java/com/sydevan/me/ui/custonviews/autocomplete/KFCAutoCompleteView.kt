package com.sydevan.me.ui.custonviews.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store

/**
 * The pickup screens' drop-down field: lists cities (PickupLocation) or stores by their localized
 * names, tells its listener, under its viewId, the item picked or that the field was cleared, and
 * can show the country's flag at its start.
 */
class KFCAutoCompleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatAutoCompleteTextView(context, attrs) {

    interface AutoCompleteCallback {
        fun onAutoCompleteItemSelected(viewId: Int, selectedItem: Any?)
        fun onAutoCompleteCleared(viewId: Int)
    }

    var listener: AutoCompleteCallback? = null
    var viewId = 0
    private var items: List<Any> = emptyList()
    private var selectedItem: Any? = null
    private val baseHint: CharSequence? = hint

    init {
        threshold = 0
        setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)
            select(items.firstOrNull { nameOf(it) == name })
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty() && selectedItem != null) {
                    selectedItem = null
                    listener?.onAutoCompleteCleared(viewId)
                }
            }
        })
        setOnClickListener { if (items.isNotEmpty()) showDropDown() }
    }

    private fun nameOf(item: Any?): String? = when (item) {
        is PickupLocation -> item.localizedName
        is Store -> item.localizedName
        else -> item?.toString()
    }

    private fun select(item: Any?) {
        selectedItem = item ?: return
        setText(nameOf(item), false)
        listener?.onAutoCompleteItemSelected(viewId, item)
    }

    /** The items to choose from (null for none). */
    fun setAutoCompleteList(list: ArrayList<*>?) {
        items = list?.filterNotNull() ?: emptyList()
        setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, items.mapNotNull { nameOf(it) }))
    }

    /** Picks the city with that city id, or the store with that area id, as if tapped. */
    fun selectById(id: Int) {
        select(items.firstOrNull { (it is PickupLocation && it.cityId == id) || (it is Store && it.areaId == id) })
    }

    /** Empties the field without telling the listener. */
    fun clearSelection() {
        selectedItem = null
        setText(null, false)
    }

    /** The hint shows while the field is empty. */
    fun updateHint() {
        hint = if (text.isNullOrEmpty()) baseHint else null
    }

    /** Shows the flag image (its URL) at the start of the field. */
    fun setCountryFlag(flagUrl: String?) {
        Glide.with(context).load(flagUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
            }
        })
    }

    fun release() {
        listener = null
        dismissDropDown()
        setAdapter(null as ArrayAdapter<String>?)
    }
}
