/*
 * Bundles the getters and setters for double-tap and tap-sensitivity settings, so a caller
 * receives all four use cases through one injected dependency.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.configuration.GetDoubleTapStatusUseCase
import app.ixsaria.domain.usecases.configuration.GetTapSensitivityStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetDoubleTapStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetTapSensitivityStatusUseCase
import javax.inject.Inject

/**
 * As a data class, equality and hashCode compare the four held use cases.
 */
data class TapControlAggregateUseCase @Inject constructor(
    val getDoubleTapStatusUseCase: GetDoubleTapStatusUseCase,
    val setDoubleTapStatusUseCase: SetDoubleTapStatusUseCase,
    val getTapSensitivityStatusUseCase: GetTapSensitivityStatusUseCase,
    val setTapSensitivityStatusUseCase: SetTapSensitivityStatusUseCase,
)
