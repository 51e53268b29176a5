package app.ixsaria.data.providers.buildconfig

import app.ixsaria.data.BuildConfig
import javax.inject.Inject

/**
 * Implementation of the [BuildConfigProvider] that reads feature flags from the [BuildConfig] class
 * generated at application build time and returns fixed build number and flavor values.
 *
 */
class GradleBuildConfigProvider @Inject constructor() : BuildConfigProvider {
    override val featureFlags: Map<String, String>
        get() = BuildConfig.FEATURE_FLAGS
    /**
     * Fixed value; keep it equal to the build number in InstallationInfoRepository and
     * InternalUserAgentRepository.
     */
    override val buildNumber: String
        get() = "1948"
    override val appFlavor: String
        get() = "ixsaria"
}
