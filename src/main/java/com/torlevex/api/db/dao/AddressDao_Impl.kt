package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

/**
 * Room DAO for t_address, written as the annotation processor would.
 */
class AddressDao_Impl(private val db: RoomDatabase) : AddressDao {
    override fun getAddressCount(country: String): LiveData<Int> {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM t_address WHERE country = ?", 1)
        query.bindString(1, country)
        return db.invalidationTracker.createLiveData(arrayOf("t_address"), false) {
            DBUtil.query(db, query, false, null).use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else null }
        }
    }
}
