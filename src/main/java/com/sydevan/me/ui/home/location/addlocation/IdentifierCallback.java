/*
 * Attribute-selection callback for the location screen that passes only the chosen attributes'
 * action on to the host.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.base.Attributes;
import com.torlevex.api.model.others.Identifier;

import java.util.List;

public final class IdentifierCallback implements DialogUtils2.AttributeSelectionListener {
    public final LocationFragment locationFragment;

    public IdentifierCallback(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public final void onAttributesSelected(Attributes attributes, boolean selected, List<Identifier> identifiers) {
        // The selected flag and the identifier list are ignored; attributes must be non-null or
        // this call throws.
        this.locationFragment.host.handleAttributeAction(attributes.getAction());
    }
}
