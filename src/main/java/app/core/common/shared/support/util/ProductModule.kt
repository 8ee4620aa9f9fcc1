package app.core.common.shared.support.util

import com.torlevex.api.db.DBManager

/** The product lists' repository: the database that keeps each product's stored state. */
class ProductModule(appComponent: AppComponent) : CartSyncManager(appComponent) {
    val dataSource: DBManager
        get() = appComponent.getDBManager()
}
