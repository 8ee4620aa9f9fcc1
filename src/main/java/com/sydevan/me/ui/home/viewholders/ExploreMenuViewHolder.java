/*
 * Minimal holder whose protected constructor passes a null item view to BaseViewHolder2.
 */
package com.sydevan.me.ui.home.viewholders;

import app.core.common.shared.support.util.BaseViewHolder2;

public class ExploreMenuViewHolder extends BaseViewHolder2{
    protected ExploreMenuViewHolder() {
        super(null);
    }
}
