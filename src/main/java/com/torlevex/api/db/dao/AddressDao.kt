package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torlevex.api.db.entity.address.Address

@Dao
interface AddressDao {
    @Query("SELECT COUNT(*) FROM t_address WHERE country = :country")
    fun getAddressCount(country: String): LiveData<Int>

    @Query("SELECT * FROM t_address WHERE country = :country")
    fun getAddresses(country: String): LiveData<List<Address>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(addresses: List<Address>)
}
