package app.ixsaria.data.models

/**
 * Global backend config class with the base urls and credentials of the backend.
 *
 * The feature urls are constructed at runtime from the base urls, as their names are well-known.
 */
data class BackendConfig(
    // global config
    val baseUrl: String,
    val authenticationUrl: String,
    val clientId: String,
    val clientSecret: String,
    val clientIdM2M: String,
    val clientSecretM2M: String,
    val apiKey: String,
    // IxsaRia config
    val oauthIssuerUrl: String,
    val oauthClientId: String,
    val oauthClientSecret: String,
    private val oauthRedirectUriPrefix: String,
    // other services
    val dispatcherUrl: String,
    val configureMfaUrlSuffix: String,
    val signalingUrl: String,
) {
    // global features
    val baseFeatureUrl = baseUrl + "features/"

    /**
     * OAuth scopes are separated by single spaces within one string.
     */
    val oauthScope =
        "openid profile accounts_b2c_identity.authenticate"
    /**
     * Plain concatenation adds no separator, so baseUrl must end with "/"; for example "x/" gives
     * "x/features/app/ixsaria/".
     */
    val backendFacadeUrl = baseFeatureUrl + "app/ixsaria/"
    val rendezvousValidationUrl = baseFeatureUrl + "rendezvous/"
    val healthUrl = baseFeatureUrl + "health-data/phonak"
    val assetsUrl = baseFeatureUrl + "static-assets/"
    val rendezvousUrl = baseFeatureUrl + "fsw/subscription"
    val fittingStateUrl = baseFeatureUrl + "fitting-processing/fittingstate"

    // other global services
    val reverseGeocodeUrl = baseUrl + "maps/reverseGeocode"

    // ixsaRia config
    val tokenServerUrl = "$authenticationUrl/connect/token"
    val oauthRedirectUri = "$oauthRedirectUriPrefix://auth"
    val oauthPostLogoutRedirectUri = "$oauthRedirectUriPrefix://logout"
}
