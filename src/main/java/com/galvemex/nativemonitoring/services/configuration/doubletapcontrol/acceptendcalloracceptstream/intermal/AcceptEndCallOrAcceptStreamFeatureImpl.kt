/*
 * Tracks one double-tap setting, accept or end a call or accept a stream, on one or two monitoring
 * devices and publishes it as a result flow. A coroutine started at construction collects the
 * side-independent feature state: unsupported or unavailable states become error values, and an
 * available state triggers a read from the devices. With two devices, equal values are published,
 * and a mismatch is resolved at most once per availability period by writing the value picked by
 * resolveToLeftValueOrNull. Writes are checked by the validator, skipped when the cached value
 * already matches, and followed by a fresh read so the flow reflects what the devices report.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.intermal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.CrosSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.resolveToLeftValueOrNull
import com.galvemex.nativemonitoring.common.internal.extensions.toAcceptStreamAndEndCallState
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlRequirements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * By default the validator is built on sideIndependentFeature.state, the same flow exposed as
 * state, so write checks and the observer react to one source.
 */
internal class AcceptEndCallOrAcceptStreamFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    doubleTapConfigurationStates: MutableMap<MonitoringDevice, Result<DoubleTapConfiguration>>,
    sideIndependentFeature: SideIndependentFeature = CrosSideIndependentFeatureImpl(
        devices,
        scope,
        logger,
        DoubleTapControlRequirements
    ),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator = SideIndependentFeatureValidator(
        devices, logger, sideIndependentFeature.state
    )
) : DoubleTapControlFeature(devices, logger, doubleTapConfigurationStates), AcceptEndCallOrAcceptStreamFeature {

    companion object {
        private const val TAG = "AcceptEndCallOrAcceptStreamFeatureImpl"
    }

    override val state: StateFlow<FeatureState> = sideIndependentFeature.state
    /**
     * Stays a NotConnected failure until the first read after the feature reports Available.
     */
    private val _value =
        MutableStateFlow<Result<AcceptEndCallOrAcceptStreamState>>(Result.failure(MonitoringError.NotConnected()))
    override val value = _value

    // Set again whenever the feature becomes unavailable, so a later mismatch is resolved once more
    internal var shouldResolveMismatch = true

    /**
     * This runs after state and _value are initialised, because initialisers and init blocks run
     * in declaration order, so the collector never sees them unset.
     */
    init {
        observeState()
    }

    private fun observeState() {
        scope.launch {
            // The body suspends while a read runs, and StateFlow conflates, so states emitted
            // meanwhile are seen only as the latest one when the read finishes.
            state.collect { featureState ->
                when (featureState) {
                    FeatureState.NotSupported -> updateValueWithError(MonitoringError.NotSupported())

                    is FeatureState.NotAvailable -> {
                        updateValueWithError(featureState.reason.toMonitoringError())
                        // This re-arms mismatch resolution, so the next availability period gets
                        // one automatic attempt again.
                        shouldResolveMismatch = true
                    }

                    FeatureState.Available -> {
                        readAcceptEndCallOrAcceptStream()
                    }
                }
            }
        }
    }

    internal suspend fun readAcceptEndCallOrAcceptStream() {
        // The primary is the first element in the set's iteration order and the secondary is the
        // second; an empty set returns without touching _value.
        val primary = devices.elementAtOrNull(0) ?: return
        val secondary = devices.elementAtOrNull(1)

        if (secondary != null) {
            readAcceptEndCallOrAcceptStreamBinauralGroup(primary, secondary)
        } else {
            readAcceptEndCallOrAcceptStreamSingleDevice(primary)
        }
    }

    private suspend fun readAcceptEndCallOrAcceptStreamSingleDevice(
        primaryDevice: MonitoringDevice
    ) {
        val updatedStates = getAcceptEndCallOrAcceptStreamState(primaryDevice)
        // Each entry overwrites _value in turn, so with several entries the last one in iteration
        // order is what stays published.
        for (updatedState in updatedStates) {
            val exception = updatedState.value.exceptionOrNull()
            if (exception == null) {
                val state = updatedState.value.getOrThrow()
                _value.value = Result.success(state)
            } else {
                updateValueWithError(exception as MonitoringError)
            }
        }
    }

    private suspend fun readAcceptEndCallOrAcceptStreamBinauralGroup(
        primaryDevice: MonitoringDevice,
        secondaryDevice: MonitoringDevice
    ) {
        // The two per-device maps are merged; anything other than exactly two entries, for example
        // an empty map from one device giving size 1, is reported as an Internal error.
        val updatedStates = getAcceptEndCallOrAcceptStreamState(primaryDevice).toMutableMap().apply {
            putAll(getAcceptEndCallOrAcceptStreamState(secondaryDevice))
        }
        if (updatedStates.size != 2) {
            updateValueWithError(MonitoringError.Internal("readAcceptEndCallOrAcceptStreamBinauralGroup error getting updateStates: $updatedStates"))
            return
        }
        // A missing entry for either device returns silently and keeps the previous value.
        val primaryState = updatedStates[primaryDevice] ?: return
        primaryState.exceptionOrNull()?.let {
            updateValueWithError(it as MonitoringError)
            return
        }
        val acceptEndCallOrAcceptStreamStatePrimaryDevice = primaryState.getOrThrow()

        val secondaryState = updatedStates[secondaryDevice] ?: return
        secondaryState.exceptionOrNull()?.let {
            updateValueWithError(it as MonitoringError)
            return
        }
        val acceptEndCallOrAcceptStreamStateSecondaryDevice = secondaryState.getOrThrow()

        // Results are compared only after both reads have succeeded; a failure on either side is
        // published before the comparison.
        if (acceptEndCallOrAcceptStreamStatePrimaryDevice == acceptEndCallOrAcceptStreamStateSecondaryDevice) {
            _value.value = Result.success(acceptEndCallOrAcceptStreamStatePrimaryDevice)
        } else if (shouldResolveMismatch) {
            resolveMismatch(
                mutableMapOf<MonitoringDevice, AcceptEndCallOrAcceptStreamState>().apply {
                    this[primaryDevice] = acceptEndCallOrAcceptStreamStatePrimaryDevice
                    this[secondaryDevice] = acceptEndCallOrAcceptStreamStateSecondaryDevice
                }
            )
        } else {
            updateValueWithError(MonitoringError.Mismatch())
        }
    }

    private suspend fun resolveMismatch(
        updatedState: Map<MonitoringDevice, AcceptEndCallOrAcceptStreamState>
    ) {
        logger.verbose(TAG, "resolveMismatch".toPublic())
        // A null result does nothing, leaving the flag set and _value unchanged. Otherwise the
        // flag is cleared before writing, so if the re-read inside enable or disable still sees
        // differing values it publishes Mismatch instead of resolving again.
        updatedState.resolveToLeftValueOrNull()?.let {
            shouldResolveMismatch = false
            // Publishing a failure first makes the cached-value check in the write path find no
            // value, so the write is not skipped as already applied.
            updateValueWithError(MonitoringError.Mismatch())
            when (it) {
                AcceptEndCallOrAcceptStreamState.ENABLED -> enable()
                AcceptEndCallOrAcceptStreamState.DISABLED -> disable()
            }
        }
    }

    override suspend fun enable(): Result<Unit> {
        return writeAcceptEndCallOrAcceptStreamState(true)
    }

    override suspend fun disable(): Result<Unit> {
        return writeAcceptEndCallOrAcceptStreamState(false)
    }

    private suspend fun writeAcceptEndCallOrAcceptStreamState(enabled: Boolean): Result<Unit> {
        val acceptEndCallOrAcceptStreamState = enabled.toAcceptStreamAndEndCallState()
        logger.info(TAG, "writeAcceptEndCallOrAcceptStreamState $acceptEndCallOrAcceptStreamState".toPublic())
        val validation = sideIndependentFeatureValidator.validate()
        // A validation failure is returned as is, without writing or re-reading.
        if (validation.isFailure) return validation
        // This compares with the cached value only: if _value holds success ENABLED, enable()
        // returns success with no device write and no re-read.
        if (_value.value.getOrNull() == acceptEndCallOrAcceptStreamState) {
            logger.verbose(TAG, "acceptEndCallOrAcceptStreamStates are already in $acceptEndCallOrAcceptStreamState. Return success".toPublic())
            return Result.success(Unit)
        }

        // An empty device set fails here instead of returning quietly as the read path does.
        val primary = devices.elementAtOrNull(0) ?: return Result.failure(MonitoringError.Internal("No devices selected"))
        val secondary = devices.elementAtOrNull(1)

        return if (secondary != null) {
            writeAcceptEndCallOrAcceptStreamStateBinauralGroup(primary, secondary, enabled)
        } else {
            // The single-device write result is returned unchanged, and the re-read runs whether
            // the write succeeded or failed.
            writeAcceptEndCallOrAcceptStreamState(primary, enabled).also {
                readAcceptEndCallOrAcceptStream()
            }
        }
    }

    private suspend fun writeAcceptEndCallOrAcceptStreamStateBinauralGroup(
        primaryDevice: MonitoringDevice,
        secondaryDevice: MonitoringDevice,
        enabled: Boolean
    ): Result<Unit> {
        // Both writes run one after the other, and the secondary is written even when the primary
        // write has failed.
        val writePrimaryResult = writeAcceptEndCallOrAcceptStreamState(primaryDevice, enabled)
        val writeSecondaryResult = writeAcceptEndCallOrAcceptStreamState(secondaryDevice, enabled)
        val writeLogMessage = "writeAcceptEndCallOrAcceptStreamState to $enabled"
        val result = if (writePrimaryResult.isSuccess && writeSecondaryResult.isSuccess) {
            logger.info(TAG, writeLogMessage.toLogSuccess().toPublic())
            Result.success(Unit)
        } else {
            val error = MonitoringError.Internal("Write AcceptEndCallOrAcceptStream error")
            logger.verbose(TAG, "$writeLogMessage ${error.toLogError()}".toPublic())
            // This error is published before the re-read below, which may replace it with the
            // values the devices now report.
            updateValueWithError(error)
            Result.failure(error)
        }
        // The re-read runs after both success and failure, so _value ends up reflecting the
        // devices rather than the write outcome.
        readAcceptEndCallOrAcceptStream()
        return result
    }

    /**
     * This is shared by the state observer, the read paths and mismatch handling, and is the only
     * place a failure is written into _value.
     */
    internal fun updateValueWithError(monitoringError: MonitoringError) {
        _value.value = Result.failure(monitoringError)
    }
}
