/*
 * Successful authorization result; the access token is required, while the ID token may be null.
 */
package app.ixsaria.appauth

data class AuthorizationSuccess(val accessToken: String, val idToken: String?) : AuthorizationResult
