/*
 * Decides, after an address is chosen on the location screen, whether the newly fetched menu
 * config differs from the current one. When both configs have non-empty ids, it publishes the new
 * config and tells the host of a mismatch or a match. If either id is missing, it treats the case
 * as a match.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.dpod.MenuConfigModel;

import app.core.common.shared.support.util.Observer;
import thirdparty.shared.common.core.support.util.StringUtils2;

public final class MenuConfigObserver implements Observer {
    public final LocationFragment locationFragment;
    public final MenuConfigModel menuConfig;
    public final Address address;

    public MenuConfigObserver(LocationFragment locationFragment, MenuConfigModel menuConfig, Address address) {
        this.locationFragment = locationFragment;
        this.menuConfig = menuConfig;
        this.address = address;
    }

    @Override
    public final void onChanged(Object object) {
        MenuConfigModel data = (MenuConfigModel) ((Event) object).getData();
        Address address = this.address;
        LocationFragment fragment = this.locationFragment;
        MenuConfigModel menuConfig = this.menuConfig;
        if (menuConfig != null && !StringUtils2.isNullOrEmpty(menuConfig.getMenuConfigId()) && data != null && !StringUtils2.isNullOrEmpty(data.getMenuConfigId())) {
            fragment.locationViewModel.publishMenuConfig(data);
            // Ids are compared ignoring case, so "ab12" and "AB12" count as the same menu.
            if (!menuConfig.getMenuConfigId().equalsIgnoreCase(data.getMenuConfigId())) {
                fragment.host.onMenuMismatch();
            } else {
                fragment.host.onMenuMatched(address);
            }

        } else {
            // With no usable ids on both sides, the new config is not published.
            fragment.host.onMenuMatched(address);
        }
    }
}
