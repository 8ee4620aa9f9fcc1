package com.sydevan.me.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sydevan.me.data.db.entity.ImageEtag
import io.reactivex.Maybe

@Dao
interface ImageEtagDao {
    @Query("SELECT * FROM t_image_etag WHERE imageName = :imageName")
    fun getImageEtag(imageName: String): Maybe<ImageEtag>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(etag: ImageEtag)
}
