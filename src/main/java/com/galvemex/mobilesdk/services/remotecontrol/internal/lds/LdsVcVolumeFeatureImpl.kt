/*
 * Adapts the control service's volume feature to VcVolumeModifier, keyed by left and right side.
 * On construction it registers three observers on controlService.volumeFeature. Their callbacks
 * rewrite the value, range and available observables through asyncCond on handler, and dispose
 * unregisters them. Writes go through setValue, which picks either one two-sided set call or a
 * per-side set, and through syncVcVolumeToLowest. Each write reports to the optional result
 * callback, and failures of the per-side and sync paths also reach errorCallback.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier

internal class LdsVcVolumeFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    private val handler: Handler,
) : VcVolumeModifier {
    /**
     * Both sides stay null until the first volume callback arrives, and a side with no device
     * stays null.
     */
    override val value: Observable<SideRelatedPair<Double>> = Observable(SideRelatedPair(null, null), handler)
    /**
     * Holds each side's range as converted by toRange, or null where a device reports no range or
     * no device exists for that side.
     */
    override val range: Observable<SideRelatedPair<Range<Double>?>> = Observable(SideRelatedPair(null, null), handler)
    /**
     * Starts false and is true only while the volume feature state is AVAILABLE.
     */
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * These tokens are kept only so that dispose can unregister the three observers.
     */
    private val volumeToken: ObserverToken
    private val rangeToken: ObserverToken
    private val availableToken: ObserverToken

    init {
        // Because of the !!, construction throws if the control service has no volume feature, and
        // all three registrations share this requirement.
        volumeToken = controlService.volumeFeature!!.value.register(true) { volumeLevelMap ->
            updateVolumeValue(volumeLevelMap)
        }

        rangeToken = controlService.volumeFeature!!.range.register(true) { rangeMap ->
            updateRangeValue(rangeMap)
        }

        availableToken = controlService.volumeFeature!!.featureStates.register(true) { featureState ->
            updateVolumeAvailability(featureState)
        }
    }

    private fun updateVolumeValue(volume: Map<LDSDevice, Double?>) {
        asyncCond(handler) {
            // Rekeying by side keeps one entry per side, the last device seen for it, and devices
            // on any other side are dropped from the pair. For example, {leftDevice: -2.0,
            // rightDevice: null} gives SideRelatedPair(-2.0, null).
            val volumeBySide = volume.mapKeys { it.key.side }
            value.value = SideRelatedPair(volumeBySide[Side.LEFT], volumeBySide[Side.RIGHT])
        }
    }

    private fun updateRangeValue(ranges: Map<LDSDevice, DiscreteVolumeRange?>) {
        asyncCond(handler) {
            // Uses the same side rekeying as the volume update, and a null range stays null
            // instead of being converted.
            val rangesBySide = ranges.mapKeys { it.key.side }
            range.value = SideRelatedPair(
                rangesBySide[Side.LEFT]?.toRange(),
                rangesBySide[Side.RIGHT]?.toRange()
            )
        }
    }

    private fun updateVolumeAvailability(state: FeatureState) {
        asyncCond(handler) {
            // Any state other than AVAILABLE reports false.
            available.value = state == FeatureState.AVAILABLE
        }
    }

    /**
     * Sets the VC volume offset value.
     *
     * @param pair A [SideRelatedPair] containing the new VC volume value, if any.
     * @param result A completion handler with the result.
     */
    override fun setValue(pair: SideRelatedPair<Double?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            // When both sides are given, one set call carries both values, and its result goes
            // straight to result through toAsyncResult without passing errorCallback.
            if (pair.left != null && pair.right != null) {
                controlService.volumeFeature!!.set(pair.left!!, pair.right!!) { setResult ->
                    result?.invoke(setResult.toAsyncResult { })
                }
            } else if (pair.left != null) {
                // When only one side is given, the call goes through the per-side path, which
                // looks up the device for that side.
                setValueLeft(pair.left!!, result)
            } else if (pair.right != null) {
                setValueRight(pair.right!!, result)
            } else {
                // When both sides are null, the request is rejected as invalid without calling the
                // device or errorCallback.
                result?.invoke(
                    AsyncResult.Failure(SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState("Volume value cannot be null")
                    ))
                )
            }
        }
    }

    private fun setValueBySide(value: Double, side: Side, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            // Takes the first device on the requested side, and any further devices on that side
            // are ignored.
            val size = controlService.devices.firstOrNull { it.side == side }

            // No device found for the requested side
            if (size == null) {
                val error = SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("No device found for side $side")
                )
                // The missing-device error goes to both errorCallback and result, so listeners
                // still see it when result is null.
                errorCallback?.invoke(error)
                result?.invoke(AsyncResult.Failure(error))

                return@asyncCond
            }

            controlService.volumeFeature!!.set(size, value) { setResult ->
                when (setResult) {
                    is LDSResult.Failure -> {
                        // errorCallback gets an InternalError carrying the raw error text, while
                        // result gets the finer mapping from toAsyncResultFailure, where an
                        // out-of-bounds value becomes an InvalidRequest.
                        errorCallback?.invoke(
                            SMError.InternalError("${setResult.error}: ${setResult.error.message}")
                        )
                        result?.invoke(setResult.toAsyncResultFailure())
                    }
                    is LDSResult.Success -> {
                        result?.invoke(AsyncResult.Success(Unit))
                    }
                }
            }
        }
    }

    override fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        setValueBySide(left, Side.LEFT, result)
    }

    override fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        setValueBySide(right, Side.RIGHT, result)
    }

    /**
     * Asks the volume feature to sync to the lowest value, and failures are reported the same way
     * as in setValueBySide.
     */
    fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            controlService.volumeFeature!!.syncToLowest { syncResult ->
                when(syncResult) {
                    is LDSResult.Failure -> {
                        errorCallback?.invoke(
                            SMError.InternalError("${syncResult.error}: ${syncResult.error.message}")
                        )
                        result?.invoke(syncResult.toAsyncResultFailure())
                    }
                    is LDSResult.Success -> {
                        result?.invoke(AsyncResult.Success(Unit))
                    }
                }
            }
        }
    }

    /**
     * Only a FeatureError with reason ValueOutOfBounds maps to InvalidRequest, and every other
     * error becomes an InternalError with the error's message. The listed error kinds and the else
     * branch give the same result.
     */
    private fun LDSResult.Failure<Unit>.toAsyncResultFailure(): AsyncResult.Failure<Unit, SMError> {
        // Copying the error into a local val lets the when below smart-cast it to FeatureError so
        // that reason can be read.
        val error = error
        return AsyncResult.Failure(
            when (error) {
                is LDSError.FeatureError -> when (error.reason) {
                    FeatureErrorReason.ValueOutOfBounds ->
                        SMError.InvalidRequest(InvalidRequestReason.InvalidState(error.message))
                    else -> SMError.InternalError(error.message)
                }
                is LDSError.GeneralError,
                is LDSError.CommunicationFailure,
                is LDSError.DeviceIOError,
                -> SMError.InternalError(error.message)
                else -> SMError.InternalError(error.message)
            }
        )
    }

    /**
     * The step count is the number of whole steps between the ends, as the app's ranges count
     * them. For example, offsetRangeMin -6 and offsetRangeMax 6 give 12 steps of 1.
     */
    private fun DiscreteVolumeRange.toRange(): Range<Double> {
        // toInt truncates a fractional span, so a min of -2.5 and a max of 2.0 give 4 steps.
        return Range(
            offsetRangeMin, offsetRangeMax,
            (offsetRangeMax - offsetRangeMin).toInt()
        )
    }

    /**
     * Unregisters the three volume observers, and the observables keep the values they were last
     * set to.
     */
    fun dispose() {
        volumeToken.unregister()
        rangeToken.unregister()
        availableToken.unregister()
    }
}
