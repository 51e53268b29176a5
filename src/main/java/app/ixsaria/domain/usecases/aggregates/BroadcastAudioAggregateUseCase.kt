package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.broadcast.GetBroadcastJoinInformationUseCase
import app.ixsaria.domain.usecases.broadcast.ResetBroadcastJoinInformationUseCase
import app.ixsaria.domain.usecases.configuration.IsBroadcastAudioFeaturesSupportedUseCase

import javax.inject.Inject

/**
 * Aggregated use case for broadcast audio functionality, combining multiple related use cases
 * for handling broadcast audio operations in the domain layer.
 *
 * @property getBroadcastJoinInformationUseCase Use case to retrieve broadcast audio joining information
 * @property isBroadcastAudioFeaturesSupportedUseCase Use case to check if broadcast audio features are supported
 * @property resetBroadcastJoinInformationUseCase Use case to reset broadcast audio joining information
 */
class BroadcastAudioAggregateUseCase @Inject constructor(
    val getBroadcastJoinInformationUseCase: GetBroadcastJoinInformationUseCase,
    val isBroadcastAudioFeaturesSupportedUseCase: IsBroadcastAudioFeaturesSupportedUseCase,
    val resetBroadcastJoinInformationUseCase: ResetBroadcastJoinInformationUseCase
) {

}
