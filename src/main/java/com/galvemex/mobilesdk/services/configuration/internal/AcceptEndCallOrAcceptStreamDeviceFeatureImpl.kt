/*
 * Exposes the double-tap accept/end call or accept stream setting by delegating everything to a
 * shared DoubleTapCoordinator. Both observables are the coordinator's own instances rather than
 * copies, and enable and disable pass the caller's callback straight through. Construction only
 * logs a warning naming the feature as deprecated.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamDeviceFeature
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState

internal class AcceptEndCallOrAcceptStreamDeviceFeatureImpl(private val doubleTapCoordinator: DoubleTapCoordinator) :
    AcceptEndCallOrAcceptStreamDeviceFeature {

    /**
     * Being the same instance as the coordinator's, these states also reflect changes made through
     * the coordinator by other features.
     */
    override val states: Observable<Map<PairedDevice, AcceptEndCallOrAcceptStreamState>> =
        doubleTapCoordinator.acceptEndCallOrAcceptStreamStates

    override val featureStates: Observable<Map<PairedDevice, DeviceFeatureState>> =
        doubleTapCoordinator.featureStates

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated AcceptEndCallOrAcceptStreamDeviceFeature."))
    }

    /**
     * This class adds no handling of its own, so any SMException comes from the coordinator call.
     */
    @Throws(SMException::class)
    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        doubleTapCoordinator.enableAcceptEndCallOrAcceptStream(result)
    }

    @Throws(SMException::class)
    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        doubleTapCoordinator.disableAcceptEndCallOrAcceptStream(result)
    }
}
