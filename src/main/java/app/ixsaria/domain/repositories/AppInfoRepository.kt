/*
 * Exposes the app version text and whether the OS version supports HiFinder.
 */
package app.ixsaria.domain.repositories

interface AppInfoRepository {
    val isHiFinderSupportedByOSVersion: Boolean
    val appVersionAndBuildNumber: String
}
