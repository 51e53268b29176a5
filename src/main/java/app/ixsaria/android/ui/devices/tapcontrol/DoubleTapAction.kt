/*
 * Binds each side's double tap action to TapControlFeature. The superclass gets the per-side
 * support map, the status read use case and a mapper from status to label. This class adds the
 * write path and the debounce delay.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.usecases.aggregates.TapControlAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.TapControlFeatureStatusAggregateUseCase
import app.ixsaria.domain.usecases.configuration.SetDoubleTapStatusUseCase
import app.ixsaria.ui.common.ui.common.Constants

import javax.inject.Inject

import kotlin.time.Duration

/**
 * The double tap action of each side, as TapSensitivity is for the tap sensitivity.
 */
class DoubleTapAction @Inject constructor(
    private val tapControlAggregateUseCase: TapControlAggregateUseCase,
    tapControlFeatureStatusAggregateUseCase: TapControlFeatureStatusAggregateUseCase
) : TapControlFeature<DoubleTapActionStatus>(
    tapControlFeatureStatusAggregateUseCase.isDoubleTapActionFeatureSupportedMapUseCase(),
    tapControlAggregateUseCase.getDoubleTapStatusUseCase(),
    { it.toStringRes() }
) {
    // Wraps the side and the new status in Params and returns the use case's response unchanged,
    // so success or failure is decided there.
    override suspend fun setFeatureStatusUseCase(
        side: HiSide,
        newValue: DoubleTapActionStatus
    ): HiActionResponse {
        return tapControlAggregateUseCase.setDoubleTapStatusUseCase(
            SetDoubleTapStatusUseCase.Params(
                side,
                newValue
            )
        )
    }

    // The getter reads the shared short debounce constant on each access instead of storing it.
    override val debounceDelay: Duration
        get() = Constants.shortDebounceDelay
}
