/*
 * Six personalization lookups, each a suspend function that turns one HTTP call into an ApiResult.
 * Every method runs the same sequence: pass the shared client, an endpoint path and the caller's
 * request to CachedPostCallHelper.cachedPostCall, wrap the returned text in Success, and otherwise
 * sort the thrown exception into an Error. HTTP status failures keep the server's status code,
 * while I/O and other failures carry a null code. The methods share only the injected HttpClient
 * and keep no state of their own, so the order in which they are called does not matter.
 */
package com.sydevan.personalize.data.repository

import com.sydevan.personalize.data.model.request.ConfigRequestDC
import com.sydevan.personalize.di.networkSetup.CachedPostCallHelper
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.core.common.shared.support.util.ApiResult
import app.core.common.shared.support.util.AdpRepository

/**
 * Each method POSTs the same request to its own endpoint through CachedPostCallHelper and returns
 * the raw body text, so callers do the parsing. Any Exception other than a CancellationException
 * comes back as ApiResult.Error instead of being thrown.
 */
class AdpRepositoryImpl(private val client: HttpClient) : AdpRepository {

    override suspend fun getPersonalizedTags(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "menu-service/v20/menu/personalised-tag",
                request
            )
            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            // bodyAsText is a suspend read of the failed response, so the server's error payload
            // becomes the message when there is one.
            val errorBody = e.response.bodyAsText()
            // Example: a 404 with an empty body gives Error("Not Found", 404), while a 500 whose
            // body is some JSON text keeps that text and the code 500.
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            // A network failure has no HTTP response, so the code is null, and a null
            // localizedMessage becomes an empty string.
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            // Any remaining failure is mapped the same way, so callers only ever see a thrown
            // exception on cancellation.
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Goes to the sync service rather than the menu or promotion services, with the same catch
     * chain as getPersonalizedTags.
     */
    override suspend fun getPersonalizedHome(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "sync-service/v20/home/personalised_home",
                request
            )

            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            val errorBody = e.response.bodyAsText()
            // As in getPersonalizedTags, an empty error body falls back to the status description
            // and the numeric status is kept.
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Promotions and loyalty both use the promotion service and differ only in the final path
     * segment.
     */
    override suspend fun getPersonalizedPromotions(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "promotion-service/v20/promotion/personalised",
                request
            )
            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            val errorBody = e.response.bodyAsText()
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Upsell sits under the menu service like tags and menu, but on its own upsell path.
     */
    override suspend fun getPersonalizedUpsell(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "menu-service/v20/upsell/personalised",
                request
            )

            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            val errorBody = e.response.bodyAsText()
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    override suspend fun getPersonalizationLoyalty(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "promotion-service/v20/promotion/personalised-loyalty",
                request
            )

            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            val errorBody = e.response.bodyAsText()
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Each method keeps its own copy of the catch chain, so a change to the error mapping here has
     * to be repeated in the five methods above.
     */
    override suspend fun getPersonalizedMenu(request: ConfigRequestDC): ApiResult<String> {
        return try {
            val response = CachedPostCallHelper.cachedPostCall(
                client,
                "menu-service/v20/menu/personalised",
                request
            )
            ApiResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            val errorBody = e.response.bodyAsText()
            ApiResult.Error(errorBody.ifEmpty { e.response.status.description }, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }
}
