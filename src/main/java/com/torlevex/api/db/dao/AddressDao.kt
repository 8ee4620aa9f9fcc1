package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface AddressDao {
    @Query("SELECT COUNT(*) FROM t_address WHERE country = :country")
    fun getAddressCount(country: String): LiveData<Int>
}
