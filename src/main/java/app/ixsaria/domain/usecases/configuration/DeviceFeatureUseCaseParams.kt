package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide

/**
 * Params for device feature use cases.
 * @param hiSide: The side of the hearing instrument
 * @param actionStatus: The status to apply to the feature
 */
open class DeviceFeatureUseCaseParams<T : Any?>(
    val hiSide: HiSide,
    val actionStatus: T
)
