/*
 * Builds and holds the Retrofit service proxies the app calls over HTTP, each on its own OkHttp
 * client. The main service's client adds auth headers and refreshes the token on a 401, the maps
 * service's client only logs, the almp service's client only adds headers, and the blob service is
 * created later by initBlobApi. getInstance hands out one shared instance. The constructor reads
 * base URLs from PrefManager preferences, so PrefManager must be ready before the first
 * getInstance call. getAddress and getLottieJson forward to the maps and blob proxies.
 */
package com.sydevan.me.data.api;

import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.model.geocoder.GeoCoderAddress;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.AuthInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;
import app.core.common.shared.support.util.HeaderInterceptor;
import retrofit2.Retrofit;
import app.core.common.shared.support.util.ResponseCallAdapterFactory;
import app.core.common.shared.support.util.SessionHolder;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.TokenRefresher;

public final class ApiManager2 {

    /**
     * Bound to the client that carries AuthInterceptor and TokenAuthenticator, so its requests get
     * the session token and a retry after refresh.
     */
    public final ApiClient mainApi;
    public final ApiClient almpApi;

    public ImageApiClient imageApi;
    public HomeImageApiClient homeImageApi;
    public BlobApiClient blobApi;


    public final ApiClient mapsApi;


    public SessionHolder sessionHolder;

    /**
     * Kept as a builder rather than a client so that each initBlobApi call can build a fresh
     * client from the same settings.
     */
    public final OkHttpClient.Builder blobClientBuilder;

    public final OkHttpClient.Builder imageClientBuilder;

    public final OkHttpClient.Builder defaultClientBuilder;

    /**
     * Filled lazily by getAddress and then reused for every later maps call.
     */
    public String sessionId;


    /**
     * Each call replaces blobApi with a new proxy bound to url. It is synchronized so that two
     * concurrent calls cannot interleave their builds. Retrofit rejects a base URL whose path does
     * not end in "/".
     */
    public final synchronized void initBlobApi(String url) {
        Retrofit.Builder b = new Retrofit.Builder();

        b.baseUrl(url);
        b.addConverterFactory(GsonConverterFactory.create());
        b.addCallAdapterFactory(new ResponseCallAdapterFactory());

        b.client(blobClientBuilder.build());
        blobApi = b.build().create(BlobApiClient.class);
    }

    public static ApiManager2 instance;

    /**
     * Lazy singleton. The lock keeps two threads from each constructing a manager on the first
     * call.
     */
    public static synchronized ApiManager2 getInstance() {
        if (instance == null) {
            instance = new ApiManager2();
        }
        return instance;
    }


    /**
     * A null or empty sessionId is replaced by the app signature hash once. The session token from
     * PrefManager is passed between lat and lng in the argument list.
     */
    public final ApiCall<GeoCoderAddress> getAddress(String lat, String lng) {
        if (StringUtils2.isNullOrEmpty(sessionId)) {
            sessionId = AppUtils.getAppSignatureHash();
        }
        return mapsApi.getAddressFromLatLng("com.example.foodapp",sessionId,lat,PrefManager.getInstance().getSessionToken(),lng);
    }

    /**
     * blobApi is assigned only by initBlobApi, so that must run first or this call throws a
     * NullPointerException.
     */
    public final ApiCall<JsonObject> getLottieJson(String url){
        return blobApi.getLottieJson(url);
    }


    /**
     * The interceptor is attached to every client built here but logs nothing at level NONE.
     * Raising the level turns on logging for all of those clients at once.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    public ApiManager2() {
        OkHttpClient.Builder b;
        { // default client
            b = new OkHttpClient.Builder();
            b.addInterceptor(new HeaderInterceptor());
            b.addInterceptor(createLoggingInterceptor());
            // Connects time out after 5 s, and reads and writes after 30 s.
            b.connectTimeout(5000L, TimeUnit.MILLISECONDS);
            b.readTimeout(30000L, TimeUnit.MILLISECONDS);
            b.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        }

        blobClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS);


        imageClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS);

        defaultClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS);
        OkHttpClient.Builder adb;
        { // authCLient
            // No connect timeout is set here, so OkHttp's default of 10 s applies to the main
            // service.
            adb = new OkHttpClient.Builder();

            TokenRefresher tokenRefresher = new TokenRefresher(this);


            // OkHttp calls the authenticator only after a 401 response. It delegates to the
            // refresher, which was given this manager.
            TokenAuthenticator authenticator = new TokenAuthenticator();
            authenticator.refresher = tokenRefresher;
            adb.authenticator(authenticator);


            // Interceptors run in the order they are added, so the auth headers are already on the
            // request when the logging interceptor sees it.
            adb.addInterceptor(new AuthInterceptor(this));

            adb.addInterceptor(createLoggingInterceptor());

            adb.readTimeout(30000L, TimeUnit.MILLISECONDS);
            adb.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        }

        { // main retro
            Retrofit.Builder rb = new Retrofit.Builder();


            // The base_url preference overrides the built-in default. It is read only here, so a
            // change takes effect only in a newly constructed manager.
            rb.baseUrl(PrefManager.getInstance().preferences.getString("base_url", "https://prod-api.foodapp.example/"));

            ResponseCallAdapterFactory factory = new ResponseCallAdapterFactory();
            rb.addCallAdapterFactory(factory);


            rb.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
            // adb.build() gives mainApi its own client with the auth setup.
            rb.client(adb.build());


            mainApi = rb.build().create(ApiClient.class);

        }
        { // maps retro

            Retrofit.Builder rb = new Retrofit.Builder();


            // The maps_url preference can override the maps base URL, and like base_url it is read
            // only at construction.
            rb.baseUrl(PrefManager.getInstance().preferences.getString("maps_url", "https://maps.googleapis.com/"));

            rb.addCallAdapterFactory(new ResponseCallAdapterFactory());

            rb.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
            // The external maps service gets no user token and no token refresh on a 401.
            rb.client(new OkHttpClient.Builder().addInterceptor(createLoggingInterceptor())
                    .readTimeout(30000L, TimeUnit.MILLISECONDS).writeTimeout(30000L, TimeUnit.MILLISECONDS).build());

            mapsApi = rb.build().create(ApiClient.class);

        }

        { // almp retro
            Retrofit.Builder rb = new Retrofit.Builder();
            // Unlike the other two services, this base URL is fixed rather than read from
            // preferences, and no call adapter factory is added.
            String URL = "https://almp.foodapp.example/";
            rb.baseUrl(URL);

            rb.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
            // This uses the header-only client from the block at the top of the constructor, not
            // the auth client.
            rb.client(b.build());

            almpApi = rb.build().create(ApiClient.class);

        }
    }

}
