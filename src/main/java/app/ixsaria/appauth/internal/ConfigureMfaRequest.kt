/*
 * Adapts an MFA-configuration page to AppAuth's AuthorizationManagementRequest so it can be opened
 * like other requests. The builder fixes the URI, and each instance gets its own random state.
 */
package app.ixsaria.appauth.internal

import android.net.Uri
import android.util.Base64
import java.security.SecureRandom
import net.openid.appauth.AuthorizationManagementRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import org.json.JSONObject

internal class ConfigureMfaRequest private constructor(
    val configuration: AuthorizationServiceConfiguration,
    private val endpointUri: Uri
) : AuthorizationManagementRequest {

    private val state = generateRandomState()

    override fun getState(): String {
        return state
    }

    /**
     * Turns 16 random bytes into an unpadded, URL-safe, single-line Base64 string of 22
     * characters.
     */
    private fun generateRandomState(): String {
        val randomBytes = ByteArray(STATE_LENGTH)
        SecureRandom().nextBytes(randomBytes)
        return Base64.encodeToString(randomBytes, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Serializes to an empty JSON object, so no field of this request is kept in JSON form.
     */
    override fun jsonSerialize(): JSONObject {
        return JSONObject()
    }

    override fun jsonSerializeString(): String {
        return jsonSerialize().toString()
    }

    override fun toUri(): Uri {
        return endpointUri
    }

    class Builder(private val configuration: AuthorizationServiceConfiguration) {
        /**
         * This is lateinit, so calling build before setEndpointUri throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var configureMfaEndpointUri: Uri
        fun setEndpointUri(configureMfaUri: Uri): Builder {
            this.configureMfaEndpointUri = configureMfaUri
            return this
        }

        fun build(): ConfigureMfaRequest {
            return ConfigureMfaRequest(this.configuration, this.configureMfaEndpointUri)
        }
    }

    companion object {
        private const val STATE_LENGTH = 16
    }
}
