/*
 * Retrofit interface with one POST that sends client credentials as form fields to a URL given per
 * call, with the caller's User-Agent header.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Client credentials token request, posted as a form to the token server's URL.
 */
internal interface AccessTokenRetrofitApiService {
    @FormUrlEncoded
    @POST
    suspend fun getAccessToken(
        @Url authUrl: String,
        @Header("User-Agent") userAgent: String,
        @Field("client_id") clientID: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scopes: String,
    ): Response<AccessTokenResponse>
}
