package com.sydevan.me.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The tag a cart line is opened with on the customization screen. */
@Parcelize
class TagInfo : Parcelable
