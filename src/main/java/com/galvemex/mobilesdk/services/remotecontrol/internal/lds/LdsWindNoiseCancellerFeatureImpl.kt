/*
 * Exposes the LDS wind noise canceller to callers as an on/off value per paired device plus one
 * availability flag. Construction registers observers on the feature's values and states, and
 * their callbacks rebuild values and available through asyncCond on handler. dispose unregisters
 * these observers. enable and disable convert a PairedDevice to its LDS device and pass the
 * feature's result back through toAsyncResult.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.filterNotNullValues
import com.galvemex.mobilesdk.common.internal.lds.extensions.getPairedDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature as LdsWindNoiseCancellerFeatureInterface

internal class LdsWindNoiseCancellerFeatureImpl(
    private val devicesToUse: Set<PairedDevice>,
    private val ldsWindNoiseCancellerFeature: LdsWindNoiseCancellerFeatureInterface,
    val handler: Handler
) : WindNoiseCancellerFeature {
    /**
     * Only devices found in devicesToUse appear here, and other devices reported by the feature
     * are left out.
     */
    override val values = Observable<Map<PairedDevice, Boolean>>(emptyMap(), handler)
    /**
     * Starts false until the first state callback arrives.
     */
    override val available = Observable<Boolean>(false, handler)

    /**
     * The tokens are nullable so that dispose can clear them, and a repeated dispose then
     * unregisters nothing.
     */
    internal var featureValuesToken: ObserverToken? = null
    internal var featureStateToken: ObserverToken? = null

    /**
     * Registers observers for the feature values and the feature state (availability).
     */
    init {
        featureValuesToken = ldsWindNoiseCancellerFeature.wncValue.register(true) { values ->
            updateWindNoiseCancellerValues(values)
        }

        featureStateToken = ldsWindNoiseCancellerFeature.featureStates.register(true) { state ->
            updateWindNoiseCancellerAvailability(state)
        }
    }

    override fun enable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCond(handler) {
            val ldsDevice = device.toLdsDevice()
            // The feature's result is converted and handed to the caller, with no separate error
            // callback involved.
            ldsWindNoiseCancellerFeature.enable(ldsDevice) {
                result(it.toAsyncResult { })
            }
        }
    }

    override fun disable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCond(handler) {
            val ldsDevice = device.toLdsDevice()
            // Works the same way as enable, and the completion is likewise only converted and
            // passed on.
            ldsWindNoiseCancellerFeature.disable(ldsDevice) {
                result(it.toAsyncResult { })
            }
        }
    }

    private fun updateWindNoiseCancellerAvailability(windNoiseCancellerAvailability: Map<LDSDevice, FeatureState>) {
        asyncCond(handler) {
            // The flag is true when at least one device reports AVAILABLE, so one unavailable side
            // does not hide the other, and an empty map gives false.
            available.value = windNoiseCancellerAvailability.any { feature ->
                feature.value == FeatureState.AVAILABLE
            }
        }
    }

    private fun updateWindNoiseCancellerValues(windNoiseCancellerValues: Map<LDSDevice, Boolean>) {
        asyncCond(handler) {
            // The whole map is replaced on each callback, so a device missing from the latest
            // report drops out of values.
            values.value = windNoiseCancellerValues.toPairedDeviceWindNoiseCancellerValues(devicesToUse)
        }
    }

    private fun Map<LDSDevice, Boolean>.toPairedDeviceWindNoiseCancellerValues(
        pairedDevices: Set<PairedDevice>
    ): Map<PairedDevice, Boolean> {
        // getPairedDevice matches each LDS device against pairedDevices, and keys it cannot match
        // become null and are removed by filterNotNullKeys. If two LDS devices match the same
        // paired device, the later entry wins.
        return mapKeys {
            it.key.getPairedDevice(pairedDevices)
        }.mapValues {
            it.value
        }.filterNotNullKeys().filterNotNullValues()
    }

    /**
     * Unregisters the state observer before the values observer, then clears both tokens.
     */
    internal fun dispose() {
        featureStateToken?.unregister()
        featureValuesToken?.unregister()
        featureValuesToken = null
        featureStateToken = null
    }
}
