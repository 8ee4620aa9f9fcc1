package com.sydevan.me.ui.home.menu.checkout

import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.base.Attributes
import com.torlevex.api.model.others.Identifier

/** The checkout failure dialog's action: an "advance-slot" action opens the advance-order slots. */
class CheckOutObserver(val fragment: CheckOutFragment) : DialogUtils2.AttributeSelectionListener {
    override fun onAttributesSelected(attributes: Attributes?, selected: Boolean, identifiers: MutableList<Identifier>?) {
        if (selected && attributes != null && "advance-slot".equals(attributes.action, ignoreCase = true)) {
            fragment.fetchSlots()
        }
    }
}
