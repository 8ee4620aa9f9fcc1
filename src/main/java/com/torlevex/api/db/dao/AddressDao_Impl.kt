package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torlevex.api.db.entity.address.Address

/**
 * Room DAO for t_address, written as the annotation processor would.
 */
class AddressDao_Impl(private val db: RoomDatabase) : AddressDao {
    private val insertionAdapter = object : EntityInsertionAdapter<Address>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `t_address` (`id`,`addressId`,`description`,`howToReach`,`lat`,`lng`,`storeId`,`cityId`,`tag`,`addressSubType`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: Address) {
            stmt.bindString(1, value.id)
            value.addressId?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
            value.description?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
            value.howToReach?.let { stmt.bindString(4, it) } ?: stmt.bindNull(4)
            stmt.bindDouble(5, value.lat)
            stmt.bindDouble(6, value.lng)
            stmt.bindLong(7, value.storeId.toLong())
            stmt.bindLong(8, value.cityId.toLong())
            value.tag?.let { stmt.bindString(9, it) } ?: stmt.bindNull(9)
            value.addressSubType?.let { stmt.bindString(10, it) } ?: stmt.bindNull(10)
            value.country?.let { stmt.bindString(11, it) } ?: stmt.bindNull(11)
        }
    }

    override fun insertAll(addresses: List<Address>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(addresses)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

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
