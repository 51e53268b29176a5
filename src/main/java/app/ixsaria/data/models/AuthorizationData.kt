package app.ixsaria.data.models

import android.util.Base64
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Represents authorization data, including the access token, its validity, associated user ID, and refresh token.
 *
 * @property accessToken The JSON Web Token (JWT) access token.
 * @property tokenType The type of the token. Defaults to "Bearer".
 * @property refreshToken An optional refresh token.
 */
@Serializable
data class AuthorizationData(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("token_type")
    val tokenType: String = TOKEN_TYPE,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
) {
    /**
     * Validates the access token by checking if it has not expired.
     *
     * @return `true` if the token is valid (i.e., its expiration time is in the future), `false` otherwise.
     */
    val isValid: Boolean
        get() = jwtPayload.expirationTime > Date()

    /**
     * Retrieves the user ID from the access token's payload.
     *
     * @return The user ID from the JWT payload, or `null` if it is not present or the token is invalid.
     */
    val userId: String?
        get() = jwtPayload.userId

    /**
     * Generates a publicly shareable user identifier derived from the original user ID.
     *
     * @return A name-based UUID derived from the UTF-8 bytes of the `userId`, or `null` if `userId` is `null`.
     */
    val publicUserIdentifier: String?
        get() = userId?.let { id ->
            UUID.nameUUIDFromBytes(id.toByteArray(Charsets.UTF_8)).toString()
        }

    /**
     * Checks if a refresh token is present.
     *
     * @return `true` if the `refreshToken` is not null, `false` otherwise.
     */
    val hasRefreshToken: Boolean
        get() = refreshToken != null


    /**
     * Decodes a Base64 URL-encoded string into a byte array.
     * It handles padding and character replacement specific to the URL-safe variant of Base64.
     *
     * @param base64Url The Base64 URL-encoded string to decode.
     * @return The decoded byte array.
     */
    private fun decodeBase64Url(base64Url: String): ByteArray {
        // Manually add padding if the string length is not a multiple of 4
        val paddingCount = (4 - base64Url.length % 4) % 4
        // For example, a 10-character segment gets (4 - 2) % 4 = 2 "=" characters, and a
        // 12-character segment gets none.
        val paddedBase64 = base64Url + "=".repeat(paddingCount)

        // Use the URL-safe Base64 decoder for the padded string
        return Base64.decode(paddedBase64, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Lazily decodes and parses the JWT payload from the access token.
     */
    private val jwtPayload: JwtPayload by lazy {
        // Any split, decode or parse failure falls back below instead of throwing.
        try {
            // A JWT is header.payload.signature, so index 1 is the payload; a token with no dot
            // throws here.
            val payloadBase64Url = accessToken.split(".")[1]
            val payloadBytes = decodeBase64Url(payloadBase64Url)
            val payloadJson = String(payloadBytes, Charsets.UTF_8)
            json.decodeFromString<JwtPayload>(payloadJson)
        } catch (_: Exception) {
            // An expiration at the epoch is always in the past, so isValid is false for any token
            // that cannot be read.
            JwtPayload(Date(0))
        }
    }

    /**
     * Companion object for `AuthorizationData`.
     */
    companion object {
        private val json = Json {
            encodeDefaults = true
            // Nulls sent for non-null fields that have defaults take those defaults instead of
            // failing.
            coerceInputValues = true
            // Claims not declared in JwtPayload are skipped.
            ignoreUnknownKeys = true
        }

        /** Default token type. */
        const val TOKEN_TYPE = "Bearer"
    }
}
