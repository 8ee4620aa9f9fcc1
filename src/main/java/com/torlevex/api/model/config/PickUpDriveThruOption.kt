package com.torlevex.api.model.config

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torlevex.api.utils.BooleanAdapter
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the drive-thru pickup configuration option.
 *
 * @property enable Boolean flag indicating drive-thru pickup is enabled.
 */
@Parcelize
data class PickUpDriveThruOption(
    @SerializedName("enable")
    @JsonAdapter(BooleanAdapter::class)
    val enable: Boolean = false,
): Parcelable
