/*
 * Debug switches and values held as preference wrappers. They cover background logging, refresh
 * token info, a connectivity feature flag override, a fake over-the-air repository and whitelist
 * deactivation. They also cover pairing info visibility, worker choice and mocked locations.
 */
package app.ixsaria.domain.repositories

interface DebugPreferencesRepository {
    val backgroundOperationsLoggingEnabled: PhonakPreference<Boolean>
    val debugRefreshTokenInfo: PhonakPreference<String>
    val useDebugConnectivityFeatureFlag: PhonakPreference<Boolean>
    val debugConnectivityFeatureFlag: PhonakPreference<Boolean>
    val useFakeOtaRepository: PhonakPreference<Boolean>
    val otaFirmwareOverrideTestingKey: PhonakPreference<String>
    val isHiFinderWhitelistDeactivated: PhonakPreference<Boolean>
    val isWhiteListDeactivated: PhonakPreference<Boolean>
    val isPairingInformationVisible: PhonakPreference<Boolean>
    val isLatestChinookWorkerUsed: PhonakPreference<Boolean>
    val mockingHisLocationEnabled: PhonakPreference<Boolean>
}
