package com.app.ridertrackinglibrary.apiservice

import com.app.ridertrackinglibrary.entity.request.ChatDetailsRequest
import com.app.ridertrackinglibrary.entity.request.DirectionRequestHuawei
import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.entity.request.InitiateChatRequest
import com.app.ridertrackinglibrary.entity.request.LoginRequest
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.request.SendMessageRequest
import com.app.ridertrackinglibrary.entity.response.GiveRiderRatingResponse
import com.app.ridertrackinglibrary.entity.response.InitiateChatResponse
import com.app.ridertrackinglibrary.entity.response.LoginResponse
import com.app.ridertrackinglibrary.entity.response.RiderRatingResponse
import com.app.ridertrackinglibrary.entity.response.SendMessageResponse
import com.app.ridertrackinglibrary.entity.response.directionresponsegoogle.GoogleDirectionResponse
import com.app.ridertrackinglibrary.entity.response.directionresponsehuawei.HuaweiDirectionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit interface defining all API calls used by the Rider Tracking SDK.
 *
 * This includes endpoints for authentication (login), fetching chat details,
 * initiating and sending messages, Huawei and Google-based directions,
 * and retrieving or submitting rider ratings.
 *
 * Note: Some endpoints use dynamic URLs via `@Url`, while others use
 * standard fixed endpoints with Retrofit annotations like `@GET`, `@POST`, etc.
 */
interface RiderApiService {

    /**
     * Performs a login API call using a JSON request body.
     *
     * @param request The login credentials in JSON format.
     * @return A Retrofit response containing the [LoginResponse].
     */
    @POST(value = "v4/idp/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * Performs a login API call using `application/x-www-form-urlencoded` form fields.
     *
     * @param username The user's username.
     * @param password The user's password.
     * @param appId The app ID.
     * @return A Retrofit response containing the [LoginResponse].
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST(value = "v4/idp/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("appId") appId: String,
    ): Response<LoginResponse>

    /**
     * Fetches chat details from a dynamic endpoint.
     *
     * @param url Full URL path for chat detail retrieval.
     * @param request Chat detail request payload.
     * @return A response with the [InitiateChatResponse].
     */
    @POST
    suspend fun getChatDetails(
        @Url url: String,
        @Body request: ChatDetailsRequest,
    ): Response<InitiateChatResponse>

    /**
     * Gets a Huawei map direction response using a POST method with a dynamic URL.
     *
     * @param url Full dynamic URL for the Huawei direction API.
     * @param request Direction request body for Huawei map API.
     * @return A response containing [HuaweiDirectionResponse].
     */
    @POST
    suspend fun getDirectionHuawei(
        @Url url: String,
        @Body request: DirectionRequestHuawei,
    ): Response<HuaweiDirectionResponse>

    /**
     * Gets a Google map direction response using a GET request with dynamic URL.
     *
     * @param url Full dynamic URL for the Google Directions API.
     * @return A [GoogleDirectionResponse].
     */
    @GET
    suspend fun getDirectionsGoogle(@Url url: String): Response<GoogleDirectionResponse>

    /**
     * Retrieves rider rating/review details from a dynamic URL.
     *
     * @param url URL endpoint for fetching rating info.
     * @param request Request body with relevant parameters.
     * @return A response containing [RiderRatingResponse].
     */
    @POST
    suspend fun getRiderRating(
        @Url url: String,
        @Body request: RiderRatingRequest,
    ): Response<RiderRatingResponse>

    /**
     * Submits or updates a rider rating/review using a `PUT` request.
     *
     * @param url Dynamic endpoint to handle rating submission/update.
     * @param request Request body containing rating details.
     * @return A response with [GiveRiderRatingResponse].
     */
    @PUT
    suspend fun giveRiderRating(
        @Url url: String,
        @Body request: GiveRiderRatingRequest
    ): Response<GiveRiderRatingResponse>

    /**
     * Initiates a chat session with a rider using a dynamic URL.
     *
     * @param url Dynamic chat initiation endpoint.
     * @param request Initiation request payload.
     * @return A response with [InitiateChatResponse].
     */
    @POST
    suspend fun initiateChat(
        @Url url: String,
        @Body request: InitiateChatRequest,
    ): Response<InitiateChatResponse>

    /**
     * Sends a chat message using a dynamic POST API call.
     *
     * @param url Dynamic endpoint for sending a chat message.
     * @param request The message payload in JSON.
     * @return A response containing [SendMessageResponse].
     */
    @POST
    suspend fun sendChatMessage(
        @Url url: String,
        @Body request: SendMessageRequest
    ): Response<SendMessageResponse>

}
