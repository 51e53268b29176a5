package com.galvemex.distancesupport.manager.ds.authentication;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service for the token endpoints: the request fields are sent form-encoded.
 */
public interface Service {

    /**
     * Send a token request
     * @param relativeUrl path of the token endpoint
     * @param fields the form fields of the request
     * @return the call object
     */
    @FormUrlEncoded
    @POST
    Call<Response> sendRequest(@Url String relativeUrl, @FieldMap Map<String, String> fields);

    class Factory {
        public static Service create(String baseUrl) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(Service.class);
        }
    }
}
