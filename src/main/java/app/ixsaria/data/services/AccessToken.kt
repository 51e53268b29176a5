/*
 * Pairs a token string with a private type; only the token is public.
 */
package app.ixsaria.data.services

data class AccessToken(
    val accessToken: String,
    private val tokenType: String
)
