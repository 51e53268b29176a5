/*
 * Configures tap sensitivity as a TapControlFeature. The base class receives the result of
 * isTapSensitivityFeatureSupportedMapUseCase(), the status source from
 * getTapSensitivityStatusUseCase() and a mapper from a status to its string resource. This class
 * adds how a new status is written to one side and how long changes are debounced.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.usecases.aggregates.TapControlAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.TapControlFeatureStatusAggregateUseCase
import app.ixsaria.domain.usecases.configuration.SetTapSensitivityStatusUseCase
import app.ixsaria.ui.common.ui.common.Constants

import javax.inject.Inject

import kotlin.time.Duration

class TapSensitivity @Inject constructor(
    private val tapControlAggregateUseCase: TapControlAggregateUseCase,
    tapControlFeatureStatusAggregateUseCase: TapControlFeatureStatusAggregateUseCase
) : TapControlFeature<TapSensitivityStatus>(
    tapControlFeatureStatusAggregateUseCase.isTapSensitivityFeatureSupportedMapUseCase(),
    tapControlAggregateUseCase.getTapSensitivityStatusUseCase(),
    { it.toStringRes() }
) {
    // Wraps side and value into the use case's Params and returns its HiActionResponse unchanged.
    override suspend fun setFeatureStatusUseCase(
        side: HiSide,
        newValue: TapSensitivityStatus
    ): HiActionResponse {
        return tapControlAggregateUseCase.setTapSensitivityStatusUseCase(
            SetTapSensitivityStatusUseCase.Params(
                side,
                newValue
            )
        )
    }

    // Uses the shared short delay from Constants.
    override val debounceDelay: Duration
        get() = Constants.shortDebounceDelay
}
