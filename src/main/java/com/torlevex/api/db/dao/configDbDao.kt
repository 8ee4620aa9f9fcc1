package com.torlevex.api.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.torlevex.api.db.entity.config.ConfigDbDto

@Dao
interface configDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: ConfigDbDto)
}
