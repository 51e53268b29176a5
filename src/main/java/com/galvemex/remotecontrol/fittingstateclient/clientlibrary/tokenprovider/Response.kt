/*
 * Gson maps the token server's snake_case JSON keys onto these fields through the field
 * annotations.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider

import com.google.gson.annotations.SerializedName

class Response(
    @field:SerializedName("access_token") val accessToken: String,
    @field:SerializedName("token_type") val tokenType: String,
    @field:SerializedName("expires_in") val expiresIn: String
) {
    /**
     * Prints all three fields, including the access token itself.
     */
    override fun toString(): String {
        return "Response{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                '}'
    }
}
