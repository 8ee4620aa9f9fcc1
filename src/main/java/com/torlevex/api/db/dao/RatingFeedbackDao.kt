package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torlevex.api.db.entity.rating.RatingFeedback

@Dao
interface RatingFeedbackDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feedback: RatingFeedback)

    @Query("SELECT * FROM t_rating_feedback WHERE id = :orderId")
    fun getRatingFeedback(orderId: String?): LiveData<RatingFeedback>
}
