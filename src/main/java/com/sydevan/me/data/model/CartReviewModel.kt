package com.sydevan.me.data.model

/** The cart review's state: progress is true once the review went through, false or null while it has not. */
data class CartReviewModel(
    var progress: Boolean? = null
)
