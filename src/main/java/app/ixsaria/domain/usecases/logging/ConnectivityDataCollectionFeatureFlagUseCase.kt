/*
 * Reads the connectivity data collection feature flag from the feature flags repository on each
 * call and returns it synchronously as a Boolean.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.FeatureFlagsRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class ConnectivityDataCollectionFeatureFlagUseCase @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository
) : UnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit) =
        featureFlagsRepository.isConnectivityDataCollectionEnabled
}
