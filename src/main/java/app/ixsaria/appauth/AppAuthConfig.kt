/*
 * Holds the fixed settings an auth client needs: issuer, client credentials, redirect targets, MFA
 * URL suffix, scope and device info.
 */
package app.ixsaria.appauth

data class AppAuthConfig(
    val issuerUrl: String,
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val postLogoutRedirectUri: String,
    val configureMfaUrlSuffix: String,
    val scope: String,
    val deviceInfo: String
)
