/*
 * Adapts a lower-level acoustic mute feature to the SDK interface by translating its device-keyed
 * maps into maps keyed by the given paired devices. Both observables start from the lower-level
 * current values when the object is built. Observers registered from coroutines launched in init
 * then keep those observables updated. set forwards writes on the same scope, and dispose
 * unregisters both observers and cancels that scope.
 */
package com.galvemex.mobilesdk.services.selffitting.acousticmute.internal

import android.os.Handler

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature as LDSAcousticMuteFeature
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.filterNotNullValues
import com.galvemex.mobilesdk.common.internal.lds.extensions.getPairedDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.acousticmute.AcousticMuteFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The SupervisorJob keeps one failed child coroutine from cancelling the others, so a failing set
 * call does not stop the observers.
 */
internal class LdsAcousticMuteFeatureImpl(
    private val ldsAcousticMuteFeature: LDSAcousticMuteFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : AcousticMuteFeature, CoroutineScope {

    // CoroutineScope
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Assigned inside coroutines launched from init, so these stay null until those coroutines
     * have run; dispose unregisters and clears them.
     */
    internal var deviceStateObserverToken: ObserverToken? = null
    internal var acousticMuteValuesObserverToken: ObserverToken? = null

    // ---------------------------------------------------------------------------------------------
    // AcousticMuteFeature Interface
    // ---------------------------------------------------------------------------------------------

    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        ldsAcousticMuteFeature.featureStates.value.toPairedDeviceState(pairedDevices),
        handler
    )

    /**
     * Devices not in pairedDevices and devices with an unknown value are dropped, so a source {A:
     * true, B: null, X: false} with only A and B paired yields {A: true}.
     */
    override val values: Observable<Map<PairedDevice, Boolean>> = Observable(
        ldsAcousticMuteFeature.acousticMuteValue.value.toPairedDeviceAcousticMuteState(pairedDevices)
            .filterNotNullValues(),
        handler
    )

    /**
     * Property initializers run in declaration order before this block, so state and values
     * already exist when the observer callbacks first write to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AcousticMuteFeature"))
        observeState()
        observeAcousticMuteValues()
    }

    /**
     * Returns at once; the caller's callback runs whenever the lower-level set reports back, with
     * success mapped to Unit and errors converted to SMError.
     */
    override fun set(device: PairedDevice, isMuted: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            ldsAcousticMuteFeature.set(device.toLdsDevice(), isMuted) { ldsResult ->
                result(ldsResult.toAsyncResult { })
            }
        }
    }

    /**
     * Dispose the feature.
     */
    fun dispose() {
        // Observers are unregistered before the scope is cancelled. After cancel(), any later set
        // call launches a coroutine that is cancelled straight away and never reaches the
        // lower-level feature.
        PrivacyLoggerImpl.info(TAG, Public("Dispose AcousticMuteFeature"))
        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
        acousticMuteValuesObserverToken?.unregister()
        acousticMuteValuesObserverToken = null
        cancel()
    }

    // ---------------------------------------------------------------------------------------------
    // Private
    // ---------------------------------------------------------------------------------------------

    private fun observeState() {
        launch {
            // Each callback replaces the whole state map rather than merging it, so devices
            // missing from the incoming map disappear from state.
            deviceStateObserverToken = ldsAcousticMuteFeature.featureStates.register(true) { stateMap ->
                state.value = stateMap.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeAcousticMuteValues() {
        launch {
            // Same full replacement as for state; a device whose value turns unknown is removed
            // from values.
            acousticMuteValuesObserverToken = ldsAcousticMuteFeature.acousticMuteValue.register(true) { acousticMuteValuesMap ->
                values.value = acousticMuteValuesMap.toPairedDeviceAcousticMuteState(pairedDevices)
            }
        }
    }

    // Devices that are not paired and unknown values are dropped.
    private fun Map<LDSDevice, Boolean?>.toPairedDeviceAcousticMuteState(
        pairedDevices: Set<PairedDevice>
    ): Map<PairedDevice, Boolean> =
        mapKeys { (ldsDevice, _) ->
            ldsDevice.getPairedDevice(pairedDevices)
        }
            .filterNotNullKeys()
            .filterNotNullValues()
}
