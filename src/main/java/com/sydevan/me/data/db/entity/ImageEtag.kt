package com.sydevan.me.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cache validator of one downloaded image: its etag and when it was last refreshed.
 */
@Entity(tableName = "t_image_etag")
class ImageEtag {
    @PrimaryKey
    var imageName: String = ""
    var etag: String? = null
    var lastModified: String? = null
    var imageRefreshTime: Long = 0
}
