package com.torlevex.api.repo

import android.os.AsyncTask
import com.torlevex.api.db.DBManager
import com.torlevex.api.db.entity.config.ConfigDbDto

/**
 * Writes the given config rows to t_config off the main thread.
 */
class SaveConfigAsyncTask : AsyncTask<ConfigDbDto, Void, Void>() {
    override fun doInBackground(vararg configs: ConfigDbDto): Void? {
        configs.forEach { DBManager.DBInstance.getInstance().configDao.insert(it) }
        return null
    }
}
