package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide

/**
 * Params for device feature use cases.
 * @param side: The side of the hearing instrument
 * @param actionStatus: The status to apply to the feature
 */
open class DeviceFeatureUseCaseParams<T : Any?>(
    open val side: HiSide,
    val actionStatus: T
)
