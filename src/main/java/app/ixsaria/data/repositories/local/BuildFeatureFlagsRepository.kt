/*
 * Reads feature flags from build configuration strings, turning each into a boolean and falling
 * back to the flag's own default when the string is missing or unrecognized.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.providers.buildconfig.BuildConfigProvider
import app.ixsaria.domain.models.featureflags.FeatureFlag
import app.ixsaria.domain.models.featureflags.FeatureFlagsValues
import app.ixsaria.domain.repositories.FeatureFlagsRepository
import javax.inject.Inject

class BuildFeatureFlagsRepository @Inject constructor(
    private val buildConfigProvider: BuildConfigProvider,
) : FeatureFlagsRepository {

    override val isConnectivityDataCollectionEnabled: Boolean get() =
        isEnabled(FeatureFlag.FEATURE_FLAG_CONNECTIVITY_DATA_COLLECTION)

    /**
     * A missing entry is looked up as "DEFAULT"; valueOf throws for any name outside
     * FeatureFlagsValues, the catch turns that into null, and a null booleanValue also falls back.
     */
    private fun isEnabled(featureFlag: FeatureFlag): Boolean =
        (buildConfigProvider.featureFlags[featureFlag.name] ?: "DEFAULT")
            .let { enabledConfiguration ->
                try {
                    FeatureFlagsValues.valueOf(enabledConfiguration)
                } catch (e: Exception) {
                    null
                }?.booleanValue
            }
            ?: featureFlag.defaultValue
}
