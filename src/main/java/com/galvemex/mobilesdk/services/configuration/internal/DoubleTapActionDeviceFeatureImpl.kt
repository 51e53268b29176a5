/*
 * Exposes the double tap action feature by delegating to a DoubleTapCoordinator, which owns both
 * the per-device action states and the feature states.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.DoubleTapActionDeviceFeature

internal class DoubleTapActionDeviceFeatureImpl(private val doubleTapCoordinator: DoubleTapCoordinator) : DoubleTapActionDeviceFeature {

    /**
     * Both observables are taken from the coordinator once at construction, so subscribers see the
     * coordinator's streams directly.
     */
    override val states: Observable<Map<PairedDevice, DoubleTapAction>> = doubleTapCoordinator.doubleTapActionStates
    override val featureStates: Observable<Map<PairedDevice, DeviceFeatureState>> = doubleTapCoordinator.featureStates

    /**
     * A deprecation warning is logged each time an instance is created.
     */
    init {
        PrivacyLoggerImpl.warning(getTAG(), Public("Initialize deprecated DoubleTapActionDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun update(device: PairedDevice, action: DoubleTapAction, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // The device, action and result callback are passed through unchanged; the coordinator
        // decides how the action is written and reported.
        doubleTapCoordinator.updateDoubleTapAction(device, action, result)
    }
}
