package com.galvemex.distancesupport.manager.upload;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit generic service for web api.
 */
public interface Service {

    boolean HTTP_LOGGING_ENABLED = false;

    /**
     * Send a request to a Url
     * @param uploaderUrl uploader url
     * @param bearerAndToken value of the authorization header (Bearer xxxx)
     * @param contentType value of the contentType header
     * @param payloadType value of the payloadType header
     * @param date value of the date header in format UK
     * @param allowAnalyticsEnabled value of the allow analytics header
     * @param body the body (in json format) of the request
     * @return the call object
     */
    @POST
    Call<Void> sendRequest(@Url String uploaderUrl, @Header("Authorization") String bearerAndToken,
                           @Header("Content-Type") String contentType,
                           @Header("Payload-Type") String payloadType,
                           @Header("Date") String date,
                           @Header("Galvemex-Allow-Analytics") Boolean allowAnalyticsEnabled, @Body RequestBody body);


    class Factory {
        public static Service create(String baseUrl) {

            // Uses Retrofit's default HTTP client, so no logging interceptor is attached here.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(Service.class);
        }

        /**
         * Level BODY logs the headers and full bodies of every request and response. As a network
         * interceptor, it sees requests as actually sent.
         */
        private static OkHttpClient getHttpClientWithLogging() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.networkInterceptors().add(interceptor);
            return builder.build();
        }
    }
}
