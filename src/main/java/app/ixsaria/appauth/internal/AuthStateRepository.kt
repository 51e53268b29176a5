/*
 * Holds one in-memory AuthState, created only by saveConfiguration. Until then configuration reads
 * null, and each save replaces the previous state.
 */
package app.ixsaria.appauth.internal

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

internal class AuthStateRepository {

    private var authState: AuthState? = null

    val configuration: AuthorizationServiceConfiguration?
        get() {
            return authState?.authorizationServiceConfiguration
        }

    fun saveConfiguration(configuration: AuthorizationServiceConfiguration) {
        authState = AuthState(configuration)
    }
}
