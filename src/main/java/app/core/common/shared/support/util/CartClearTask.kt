package app.core.common.shared.support.util

import com.sydevan.me.MyFcmMessageListenerService
import com.torlevex.api.db.DBManager
import io.reactivex.functions.Action

/**
 * run() deletes stored cart data.
 */
class CartClearTask : Action {
    override fun run() {
        // Reading the field makes sure the service class is initialized first.
        val initMarker = MyFcmMessageListenerService.DEFAULT_VALUE
        DBManager.DBInstance.getInstance().cartTableDao.dropTable()
    }
}
