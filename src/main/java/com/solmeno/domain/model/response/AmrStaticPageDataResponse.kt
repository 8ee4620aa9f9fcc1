package com.solmeno.domain.model.response

data class AmrStaticPageDataResponse(
    val url: String?,
    val type: String?
)
