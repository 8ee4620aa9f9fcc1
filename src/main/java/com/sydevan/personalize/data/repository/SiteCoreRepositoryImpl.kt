/*
 * Sends three kinds of requests to a personalization service through one injected Ktor HttpClient:
 * posting a flow config, posting an event, and fetching a new browser id. Each suspend method
 * makes one request and turns the outcome into an ApiResult, so callers branch on Success or Error
 * instead of catching exceptions. All three share the same error mapping and keep no state beyond
 * the client.
 */
package com.sydevan.personalize.data.repository

import com.sydevan.personalize.data.model.request.ConfigRequestDC
import com.sydevan.personalize.data.model.request.EventRequestDC
import com.sydevan.personalize.data.model.response.GenerateBrowserIdDC
import com.sydevan.personalize.data.model.response.SiteCoreConfigDC

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig
import app.core.common.shared.support.util.SiteCoreRepository

class SiteCoreRepositoryImpl(private val client: HttpClient) : SiteCoreRepository {


    override suspend fun config(dc: ConfigRequestDC.SiteCoreObject): ApiResult<SiteCoreConfigDC> {
        return try {
            val response = client.post("v2/callFlows") {
                setBody(dc)
            }
            ApiResult.Success(response.body())
        } catch (e: ResponseException) {
            val errorBody =
                e.response.bodyAsText().ifEmpty { e.response.status.description }
            ApiResult.Error(errorBody, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Uses the same error mapping as config, and the event response is read as
     * GenerateBrowserIdDC.
     */
    override suspend fun logEvent(dc: EventRequestDC?): ApiResult<GenerateBrowserIdDC> {
        return try {
            val response = client.post("v1.2/events") {
                setBody(dc)
            }
            ApiResult.Success(response.body())
        } catch (e: ResponseException) {
            val errorBody =
                e.response.bodyAsText().ifEmpty { e.response.status.description }
            ApiResult.Error(errorBody, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }

    /**
     * Sends no body; the only input is the client_key query parameter.
     */
    override suspend fun getBrowserId(): ApiResult<GenerateBrowserIdDC> {
        return try {
            val response = client.get("v1.2/browser/create.json") {
                // The client key depends on the configured environment
                parameter(
                    "client_key", if (AppConfig.isProduction) {
                        "CLIENT_KEY_PLACEHOLDER_1"
                    } else {
                        "CLIENT_KEY_PLACEHOLDER_2"
                    }
                )
            }
            ApiResult.Success(response.body())
        } catch (e: ResponseException) {
            val errorBody =
                e.response.bodyAsText().ifEmpty { e.response.status.description }
            ApiResult.Error(errorBody, e.response.status.value)
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Error(e.localizedMessage ?: "", null)
        }
    }
}
