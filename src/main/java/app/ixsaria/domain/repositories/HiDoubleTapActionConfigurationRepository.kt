/*
 * Exposes the double-tap action status and feature support per HiSide as StateFlows, plus one
 * setter that takes the use case's own Params type, so the repository and
 * SetDoubleTapStatusUseCase share that input shape.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.usecases.configuration.SetDoubleTapStatusUseCase

import kotlinx.coroutines.flow.StateFlow

interface HiDoubleTapActionConfigurationRepository {

    val doubleTapActionStatusFlow: StateFlow<Map<HiSide, DoubleTapActionStatus>>

    val isDoubleTapActionFeatureSupportedMapFlow: StateFlow<Map<HiSide, Boolean>>

    suspend fun setDoubleTapActionStatus(params: SetDoubleTapStatusUseCase.Params): HiActionResponse
}
