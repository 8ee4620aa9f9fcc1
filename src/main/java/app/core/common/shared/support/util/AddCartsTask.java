/*
 * Holds a list of cart rows and, when run, inserts the whole list in one call through the owner's
 * cart table DAO.
 */
package app.core.common.shared.support.util;

import java.util.List;

public final class AddCartsTask implements ResultFilter {
    public final CartSyncManager owner;
    public final List carts;

    public AddCartsTask(CartSyncManager owner, List carts) {
        this.owner = owner;
        this.carts = carts;
    }

    @Override
    public final void run() {
        this.owner.component.dataManager.getDBManager().getCartTableDao().insert(this.carts);
    }
}
