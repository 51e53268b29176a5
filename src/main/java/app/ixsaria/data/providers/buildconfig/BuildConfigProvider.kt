package app.ixsaria.data.providers.buildconfig

/**
 * Provides current application build metadata.
 *
 */
interface BuildConfigProvider {
    /**
     * Keys are flag names; values are kept as raw strings.
     */
    val featureFlags: Map<String, String>
    val buildNumber: String
    val appFlavor: String
}
