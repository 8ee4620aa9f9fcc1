package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.torlevex.api.db.entity.address.Address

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

    override fun getAddresses(country: String): LiveData<List<Address>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM t_address WHERE country = ?", 1)
        query.bindString(1, country)
        return db.invalidationTracker.createLiveData(arrayOf("t_address"), false) {
            DBUtil.query(db, query, false, null).use { cursor ->
                val list = ArrayList<Address>()
                while (cursor.moveToNext()) {
                    val address = Address()
                    address.id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    address.addressId = cursor.getString(cursor.getColumnIndexOrThrow("addressId"))
                    address.description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                    address.howToReach = cursor.getString(cursor.getColumnIndexOrThrow("howToReach"))
                    address.lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"))
                    address.lng = cursor.getDouble(cursor.getColumnIndexOrThrow("lng"))
                    address.storeId = cursor.getInt(cursor.getColumnIndexOrThrow("storeId"))
                    address.cityId = cursor.getInt(cursor.getColumnIndexOrThrow("cityId"))
                    address.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"))
                    address.addressSubType = cursor.getString(cursor.getColumnIndexOrThrow("addressSubType"))
                    address.country = cursor.getString(cursor.getColumnIndexOrThrow("country"))
                    list.add(address)
                }
                list
            }
        }
    }
}
