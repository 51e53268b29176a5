/*
 * Exposes tap sensitivity status and feature support per HiSide as StateFlows, plus one setter
 * that takes the use case's own Params type, so the repository and SetTapSensitivityStatusUseCase
 * share that input shape.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.usecases.configuration.SetTapSensitivityStatusUseCase

import kotlinx.coroutines.flow.StateFlow

interface HiTapSensitivityConfigurationRepository {

    val tapSensitivityStatusFlow: StateFlow<Map<HiSide, TapSensitivityStatus>>

    val isTapSensitivityFeatureSupportedMapFlow: StateFlow<Map<HiSide, Boolean>>

    suspend fun setTapSensitivityStatus(params: SetTapSensitivityStatusUseCase.Params): HiActionResponse
}
