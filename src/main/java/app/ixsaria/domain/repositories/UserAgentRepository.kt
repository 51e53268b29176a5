package app.ixsaria.domain.repositories

/**
 * A cache for user agent string.
 */
interface UserAgentRepository {
    /**
     * All values are non-null Strings, so they must be available on the first read.
     */
    val userAgent: String
    val deviceInfo: String
    val runtimeDetails: String
    val productName: String
    val buildNumber: String
    val productVersion: String
}
