/*
 * Keeps one published value holding the Bluetooth Classic pairing activation state for the phone's
 * own remote device id on the device the phone-side observer selects, and lets callers switch that
 * state on or off. A shared feature-state flow drives reads: each Available emission re-reads the
 * device's pairing table, and other states publish an error instead. Reads and writes both first
 * validate the feature, then take the current phone-side device, then read its remote id. A write
 * needs an existing table entry for that id, and every write attempt ends with a fresh read so the
 * published value follows the device.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal

import com.galvemex.communicationtypes.generated.BtClassicPairingActivationState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PairingActivationState
import com.galvemex.communicationtypes.generated.SetBtClassicPairingActivationStateActionDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicPairingActivationStates
import com.galvemex.nativemonitoring.common.internal.extensions.readRemoteDeviceId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The default validator is built on the same state flow as the default side-independent feature,
 * so validation and the published feature state come from one source.
 */
internal class BluetoothClassicPairingConfigurationFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        featureRequirements = BluetoothClassicPairingConfigurationRequirements,
        phoneEarSideObserver = phoneEarSideObserver
    ),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator = PhoneEarSideIndependentFeatureValidator(
        phoneEarSideObserver = phoneEarSideObserver,
        logger = logger,
        state = sideIndependentFeature.state
    )
) : BluetoothClassicPairingConfigurationFeature {
    companion object {
        private const val TAG = "BluetoothClassicPairingConfigurationFeatureImpl"
    }

    /**
     * Passes through the side-independent feature's flow; observeState collects this same flow.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Holds failure(NotConnected) until the first state emission triggers a read or an error
     * update.
     */
    override val value: MutableStateFlow<Result<BluetoothClassicPairingActivationState>> =
        MutableStateFlow(Result.failure(MonitoringError.NotConnected()))

    init {
        observeState()
    }

    /**
     * Runs for the life of scope; each emission is handled in order, so a read runs to completion
     * before the next state is handled.
     */
    private fun observeState() {
        scope.launch {
            state.collect { newState ->
                when (newState) {
                    FeatureState.Available -> readBluetoothClassicPairingActivationState()
                    FeatureState.NotSupported -> updateValueWithError(MonitoringError.NotSupported())
                    is FeatureState.NotAvailable -> updateValueWithError(newState.reason.toMonitoringError())
                }
            }
        }
    }

    internal suspend fun readBluetoothClassicPairingActivationState() {
        featureValidator
            .validate()
            .onSuccess {
                // getOrElse is inline, so the return below leaves
                // readBluetoothClassicPairingActivationState entirely, not just the lambda.
                phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
                    updateValueWithThrowable(it)
                    return
                }.also { phoneEarSideDevice ->
                    read(phoneEarSideDevice)
                }
            }
            .onFailure { updateValueWithThrowable(it) }
    }

    private suspend fun read(device: MonitoringDevice) {
        // A failed id read ends here, and the table is not read.
        device.readRemoteDeviceId().getOrElse {
            updateValueWithThrowable(it)
            return
        }.also { remoteDeviceId ->
            val result = device.readBluetoothClassicPairingActivationTableForDevice(remoteDeviceId = remoteDeviceId)
            // Failures go through updateValueWithThrowable, so only MonitoringError failures reach
            // value. Other throwables leave the previous value in place.
            result.exceptionOrNull()?.let { throwable ->
                updateValueWithThrowable(throwable)
                return
            }
            // Only a success reaches this line, because failures returned above.
            value.value = result
        }
    }

    /**
     * Returns NotSupported when the device does not list the table object, returns any count or
     * read failure unchanged, and returns NoBluetoothClassicPairing when no row matches
     * remoteDeviceId.
     */
    private suspend fun MonitoringDevice.readBluetoothClassicPairingActivationTableForDevice(remoteDeviceId: Array<Short>):
            Result<BluetoothClassicPairingActivationState> {
        val deviceObjectId = DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE
        val objectInformation = supportedDeviceObjects.value[deviceObjectId]
            ?: return Result.failure(MonitoringError.NotSupported())
        val count = objectInformation.getCount().getOrElse {
            return Result.failure(it)
        }
        // Read the whole table, starting at the first entry
        return read(
            samReadRequest = ArraySamReadRequest(deviceObjectId, 0u, count.toUShort()),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).getOrElse {
            // Rows are matched with contentEquals because arrays compare by reference with ==. For
            // example, two separate arrays that both hold [1, 2] match here.
            return Result.failure(it)
        }.toBtClassicPairingActivationStates().find { it.remoteDeviceId.contentEquals(remoteDeviceId) }
            ?.let { btClassicPairingActivationState ->
                return Result.success(btClassicPairingActivationState.activationState.toBluetoothClassicPairingActivationState())
            }
            ?: return Result.failure(MonitoringError.NoBluetoothClassicPairing())
    }

    /**
     * Goes through the same checks as deactivate, so it fails the same way when there is no
     * device, no id or no pairing entry.
     */
    override suspend fun activate(): Result<Unit> =
        writePairingActivationState(PairingActivationState.ACTIVE, "activate BluetoothClassicPairing".toPublic())

    override suspend fun deactivate(): Result<Unit> =
        writePairingActivationState(PairingActivationState.INACTIVE, "deactivate BluetoothClassicPairing".toPublic())

    private suspend fun writePairingActivationState(
        pairingActivationState: PairingActivationState,
        methodLog: Public
    ): Result<Unit> {
        // Each early exit logs under methodLog and returns the failure unchanged, so the caller
        // sees the original error.
        featureValidator.validate().getOrElse {
            logger.error(TAG, methodLog, it.toLogError().toPublic())
            return Result.failure(it)
        }
        val phoneEarSideDevice = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
            logger.error(TAG, methodLog, it.toLogError().toPublic())
            return Result.failure(it)
        }
        val remoteDeviceId = phoneEarSideDevice.readRemoteDeviceId().getOrElse {
            logger.error(TAG, methodLog, it.toLogError().toPublic())
            return Result.failure(it)
        }
        // The row read here is discarded. This step only makes the write depend on an existing
        // entry for this remote id; a missing row returns NoBluetoothClassicPairing before
        // anything is written.
        phoneEarSideDevice.readBluetoothClassicPairingActivationTableForDevice(remoteDeviceId = remoteDeviceId)
            .getOrElse {
                logger.error(TAG, methodLog, it.toLogError().toPublic())
                return Result.failure(it)
            }
        // The write targets the row whose key is the phone's own remote id, with the requested
        // state.
        val btClassicPairingActivationState = BtClassicPairingActivationState(
            remoteDeviceId = remoteDeviceId,
            activationState = pairingActivationState
        )
        return writeBtClassicPairingActivationState(
            phoneEarSideDevice = phoneEarSideDevice,
            btClassicPairingActivationState = btClassicPairingActivationState,
            methodLog = methodLog
        ).also {
            // The refresh runs whether the write succeeded or failed, and the write's Result is
            // still what the caller gets back.
            readBluetoothClassicPairingActivationState()
        }
    }

    /**
     * The single write request is wrapped by addTransactionToRequest before it is sent, and the
     * outcome is logged either way.
     */
    private suspend fun writeBtClassicPairingActivationState(
        phoneEarSideDevice: MonitoringDevice,
        btClassicPairingActivationState: BtClassicPairingActivationState,
        methodLog: Public
    ): Result<Unit> =
        phoneEarSideDevice.write(
            samWriteRequests = SamWriteRequestCreator.addTransactionToRequest(
                SingularSamWriteRequest(
                    deviceObject = SetBtClassicPairingActivationStateActionDeviceObject(content = btClassicPairingActivationState)
                )
            )
        ).onSuccess {
            logger.info(TAG, methodLog, "".toLogSuccess().toPublic())
        }.onFailure {
            logger.error(TAG, methodLog, it.toLogError().toPublic())
        }

    /**
     * Throwables that are not MonitoringError are dropped here without changing value.
     */
    private fun updateValueWithThrowable(throwable: Throwable) {
        (throwable as? MonitoringError)?.let(::updateValueWithError)
    }

    /**
     * This is also the path for NotSupported and NotAvailable states from observeState.
     */
    internal fun updateValueWithError(monitoringError: MonitoringError) {
        value.value = Result.failure(monitoringError)
    }

    /**
     * This when has no else branch, so adding a PairingActivationState constant stops compilation
     * until it is mapped here.
     */
    private fun PairingActivationState.toBluetoothClassicPairingActivationState(): BluetoothClassicPairingActivationState =
        when (this) {
            PairingActivationState.ACTIVE -> BluetoothClassicPairingActivationState.ACTIVE
            PairingActivationState.INACTIVE -> BluetoothClassicPairingActivationState.INACTIVE
        }
}
