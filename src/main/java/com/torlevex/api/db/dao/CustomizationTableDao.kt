package com.torlevex.api.db.dao

import androidx.room.Dao

@Dao
interface CustomizationTableDao
