package com.sydevan.me.data.api

import app.core.common.shared.support.util.ApiCall
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Url

/** Files kept in blob storage, fetched by their full URL. */
interface BlobApiClient {
    @GET
    fun getLottieJson(@Url url: String): ApiCall<JsonObject>
}
