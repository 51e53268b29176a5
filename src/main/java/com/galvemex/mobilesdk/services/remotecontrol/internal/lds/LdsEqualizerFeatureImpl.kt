/*
 * Mirrors the self fitting service's equalizer into this SDK's observable equalizer feature and
 * forwards equalizer requests to it. At construction, four observers are registered on the
 * service's equalizer, and each posts its update through the handler into one of the observables.
 * The returned tokens are kept until dispose unregisters them. Every request reads the service's
 * equalizer again, sends the bands as a list or a converted preset, and passes the service's
 * answer through processWithCallback with the error callback before the caller's result sees it.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.common.internal.lds.extensions.toEqualizerPresetType
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsPresetType
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import java.lang.ref.WeakReference

/**
 * The equalizer (bass, middle, treble) over the self fitting service's equalizer. Bands and ranges
 * stay null until the service reports three of them; available follows the service's feature
 * state. Without an equalizer in the self fitting service the feature stays unavailable and every
 * request fails with Unsupported.
 */
internal class LdsEqualizerFeatureImpl(
    private val selfFittingService: SelfFittingService,
    @Suppress("unused") private val programService: ProgramService,
    private val errorCallback: Callback1<SMError>?,
    private val handler: Handler,
) : EqualizerFeature {

    /**
     * Starts null, and is set back to null whenever the service reports fewer than three steps.
     */
    override val bandSteps: Observable<EqualizerBands?> = Observable(null, handler)

    override val ranges: Observable<EqualizerBandsRange?> = Observable(null, handler)

    /**
     * Stays empty until the service's first preset list arrives; each preset is converted to this
     * SDK's preset type.
     */
    override val availablePresets: Observable<List<EqualizerPresetType>> = Observable(listOf(), handler)

    /**
     * Starts false, so the feature reads as unavailable until the service reports a state.
     */
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * Holds one token per registration made in init: four when the service has an equalizer at
     * construction, none otherwise.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    init {
        selfFittingService.equalizerFeature?.let { equalizer ->
            val self = WeakReference(this)
            observerTokens += equalizer.bandSteps.register(true) { self.get()?.updateBandSteps(it) }
            observerTokens += equalizer.ranges.register(true) { self.get()?.updateRanges(it) }
            observerTokens += equalizer.availablePresets.register(true) { presets ->
                self.get()?.updateAvailablePresets(presets.map { it.toEqualizerPresetType() })
            }
            observerTokens += equalizer.featureStates.register(true) { self.get()?.updateAvailability(it) }
        }
    }

    /**
     * Any list of three or more steps goes to EqualizerBands.fromList, so a list of four also
     * passes the check. For example, two steps clear the value to null.
     */
    private fun updateBandSteps(steps: List<Int>) = handler.asyncCond {
        bandSteps.value = if (steps.size >= BAND_COUNT) EqualizerBands.fromList(steps) else null
    }

    /**
     * Each service range carries its start, inclusive end and steps into the SDK Range; the same
     * three-or-more check as for the band steps chooses between a value and null.
     */
    private fun updateRanges(bandRanges: List<DiscreteRange<Int>>) = handler.asyncCond {
        ranges.value = if (bandRanges.size >= BAND_COUNT) {
            EqualizerBandsRange.fromList(bandRanges.map { Range(it.start, it.endInclusive, it.steps) })
        } else {
            null
        }
    }

    private fun updateAvailablePresets(presets: List<EqualizerPresetType>) = handler.asyncCond {
        availablePresets.value = presets
    }

    private fun updateAvailability(state: FeatureState) = handler.asyncCond {
        // Any state other than AVAILABLE is reported as false.
        available.value = state == FeatureState.AVAILABLE
    }

    /**
     * If the service has no equalizer at call time, the caller gets an Unsupported failure at once
     * and the error callback is not called. Otherwise the service's result goes through
     * processWithCallback before it reaches result.
     */
    override fun preview(bandSteps: EqualizerBands, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        val equalizer = selfFittingService.equalizerFeature ?: return unsupported(result)
        equalizer.preview(bandSteps.toList()) { res -> res.processWithCallback(errorCallback) { result?.invoke(it) } }
    }

    override fun set(bandSteps: EqualizerBands, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        val equalizer = selfFittingService.equalizerFeature ?: return unsupported(result)
        equalizer.set(bandSteps.toList()) { res -> res.processWithCallback(errorCallback) { result?.invoke(it) } }
    }

    override fun set(preset: EqualizerPresetType, completion: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        val equalizer = selfFittingService.equalizerFeature ?: return unsupported(completion)
        // The preset is converted to the service's preset type before the request is sent.
        equalizer.set(preset.toLdsPresetType()) { res -> res.processWithCallback(errorCallback) { completion?.invoke(it) } }
    }

    override fun reset(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        val equalizer = selfFittingService.equalizerFeature ?: return unsupported(result)
        equalizer.reset { res -> res.processWithCallback(errorCallback) { result?.invoke(it) } }
    }

    /**
     * With a null result, the failure is dropped and nothing else signals it.
     */
    private fun unsupported(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    /**
     * Stops the updates from the self fitting service; a second call does nothing.
     */
    internal fun dispose() {
        observerTokens.forEach { it.unregister() }
        observerTokens.clear()
    }

    /**
     * Sets the band order sent to preview and set as bass, middle, treble.
     */
    private fun EqualizerBands.toList(): List<Int> = listOf(bass, middle, treble)

    private companion object {
        const val BAND_COUNT = 3
    }
}
