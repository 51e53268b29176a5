/*
 * Drives one Bluetooth LE device over GATT by turning each callback-based platform operation into
 * a suspending call that returns a Result. Every operation follows the same pattern: it subscribes
 * to the shared event stream from the callback, starts the platform call inside onSubscription so
 * no reply can be missed, then waits for the first matching event and maps its status to success
 * or a GattError failure. The stored BluetoothGatt is the shared state: only a successful first
 * connect sets it, every other operation needs it through requireGatt, and disconnect clears it.
 * Services must be discovered before characteristic lookups can find anything, and the top-level
 * extensions classify characteristics by their property bits.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.utils.AndroidConstantsProvider
import com.galvemex.mobilecore.utils.AndroidVersionCheckers.Companion.isAtLeastAndroid13
import com.galvemex.mobilecore.utils.AndroidVersionCheckers.Companion.isAtLeastAndroid14
import com.galvemex.mobilecore.utils.AndroidVersionCheckers.Companion.isAtLeastAndroid9
import com.galvemex.mobilecore.utils.PhoneManufacturer
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Wraps a [BluetoothGatt] connection and exposes its operations as suspending calls returning [Result]s.
 */
class GattDevice @AssistedInject internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val originalBluetoothDevice: BluetoothDevice,
    private val context: Context,
    private val mobileCoreLib: MobileCoreLib,
    private val bluetoothManager: BluetoothManager?,
    @Assisted private val logger: BluetoothLogger,
    private val clock: Clock,
    watchGattCallbackFactory: WatchGattCallbackFactory,
) {
    /**
     * Set only when connectDevice sees a successful state change and cleared by disconnect;
     * whether it is null decides whether connect makes a first connection or a reconnect.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * A single callback instance is handed to connectGatt, and its events stream is where the
     * results of every operation arrive.
     */
    private val watchGattCallback = watchGattCallbackFactory.create(
        scope = scope,
        logger = logger,
    )

    /**
     * Starts at the GATT minimum and changes only when requestMtu gets a successful MtuChanged, so
     * it holds the last agreed size rather than the last requested one.
     */
    var mtu: Int = GATT_MIN_MTU_SIZE
        private set

    /**
     * GATT events reported by the [WatchGattCallback].
     */
    private val events: SharedFlow<GattEvent> = watchGattCallback.events

    /**
     * Current connection state, derived from [ConnectionStateChanged] events.
     */
    val connectionState: StateFlow<GattConnectionStates> = events.filterIsInstance<ConnectionStateChanged>()
        .map { GattConnectionStates.from(it.newState) }
        .retryWhen { _, _ ->
            if (AndroidConstantsProvider.MANUFACTURER == PhoneManufacturer.XIAOMI.stringRepresentation) {
                // On one manufacturer an upstream error makes the chain wait half a second and
                // resubscribe instead of failing; on any other manufacturer, returning false lets
                // the error end the flow.
                delay(500)
                true
            } else {
                false
            }
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = GattConnectionStates.STATE_DISCONNECTED,
        )

    /**
     * Before any connection this is the device passed in; afterwards it is the device object that
     * the stored gatt reports.
     */
    val device: BluetoothDevice
        get() = bluetoothGatt?.device ?: originalBluetoothDevice

    /**
     * With no stored gatt a fresh connectGatt is made; with one, the existing object is reused
     * through reconnect.
     */
    suspend fun connect(): Result<Unit> =
        if (bluetoothGatt == null) connectDevice() else reconnect()

    private suspend fun connectDevice(): Result<Unit> {
        // The start time is kept so that a real timeout can be told apart from a generic
        // connection error below.
        val startTime = clock.currentTimeMillis()

        // connectGatt runs inside onSubscription so the collector is already listening when the
        // first state change arrives; connecting states are skipped and the first other state ends
        // the wait.
        val connectionStateChanged = events.onSubscription {
            logger.logConnectingDevice()

            // autoConnect is false, the transport is LE and the preferred PHY is LE 1M; a handler
            // is passed only where provideGattHandler returns one.
            device.connectGatt(
                context,
                false,
                watchGattCallback,
                BluetoothDevice.TRANSPORT_LE,
                BluetoothDevice.PHY_LE_1M_MASK,
                provideGattHandler(),
            )
        }.filterIsInstance<ConnectionStateChanged>()
            .first { it.newState != GattConnectionStates.STATE_CONNECTING.value }

        // On success the gatt from the event is stored, so later operations and the reconnect path
        // of connect use it.
        return if (connectionStateChanged.status == BluetoothGatt.GATT_SUCCESS) {
            bluetoothGatt = connectionStateChanged.bluetoothGatt
            Result.success(Unit)
        } else {
            // On failure the gatt is closed and not stored, so the next connect goes through
            // connectGatt again.
            connectionStateChanged.bluetoothGatt.close()

            val waitedTimeForConnect = (clock.currentTimeMillis() - startTime).toDuration(DurationUnit.MILLISECONDS)

            // Example: a generic connection error after waiting at least the platform connect
            // threshold becomes GATT_CONNECTION_TIMEOUT and is reported as GattTimeoutError with
            // the waited time; the same status before that threshold stays a GattActionError with
            // the raw code.
            val errorCode = fixInternalErrorToConnectionTimeout(connectionStateChanged.status, waitedTimeForConnect)
            if (errorCode == GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value) {
                Result.failure(GattTimeoutError("Connection timed out after waiting for $waitedTimeForConnect"))
            } else {
                Result.failure(GattActionError(errorCode))
            }
        }
    }

    /**
     * The handler decides which thread runs the callbacks; from Android 9 on, the library's shared
     * gatt handler is used.
     */
    private fun provideGattHandler(): Handler? =
        if (isAtLeastAndroid9()) mobileCoreLib.gattHandler
        else null

    /**
     * Only GATT_GENERAL_CONNECTION_ERROR is ever rewritten; every other status passes through
     * unchanged.
     */
    private fun fixInternalErrorToConnectionTimeout(status: Int, waitedTimeForConnect: Duration): Int =
        if (status == GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value && isConnectTimeout(waitedTimeForConnect)) GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value else status

    /**
     * The threshold depends on the manufacturer and, for one manufacturer, on whether the device
     * runs Android 14 or later; the comparison is inclusive, so waiting exactly the threshold
     * counts as a timeout.
     */
    private fun isConnectTimeout(timeout: Duration) =
        timeout >= when (AndroidConstantsProvider.MANUFACTURER) {
            PhoneManufacturer.SAMSUNG.stringRepresentation -> when {
                isAtLeastAndroid14() -> BluetoothTimeout.SAMSUNG_CONNECT_LONG
                else -> BluetoothTimeout.SAMSUNG_CONNECT_SHORT
            }

            else -> BluetoothTimeout.ANDROID_CONNECT
        }

    private suspend fun reconnect(): Result<Unit> {
        // Asks the system manager whether the device is already connected over GATT; if the
        // manager is null the result is null and the code falls through to a reconnect attempt.
        val connectionState = bluetoothManager?.getConnectionState(
            device,
            BluetoothProfile.GATT,
        )

        return when (connectionState) {
            // If the device is already connected, nothing is sent and no event is awaited.
            GattConnectionStates.STATE_CONNECTED.value -> Result.success(Unit)

            else -> {
                // Reuses the connect of the stored gatt and waits for the first state change that
                // is not connecting; any status other than GATT_SUCCESS becomes a GattActionError
                // with that status, and the gatt is kept in either case.
                val connectionStateChanged = events
                    .onSubscription {
                        requireGatt().connect()
                    }
                    .filterIsInstance<ConnectionStateChanged>()
                    .first { it.newState != BluetoothProfile.STATE_CONNECTING }

                if (connectionStateChanged.status == BluetoothGatt.GATT_SUCCESS)
                    Result.success(Unit)
                else
                    Result.failure(GattActionError(connectionStateChanged.status))
            }
        }
    }

    suspend fun disconnect(): Result<Unit> =
        try {
            // With no stored gatt, requireGatt throws GattConnectionNotInitialisedError, which the
            // catch turns into success, so a second disconnect also succeeds.
            val bluetoothGatt = requireGatt()

            logger.logDisconnectingDevice()

            // When the state flow already reads disconnected, no disconnect is sent and the gatt
            // is only closed.
            if (connectionState.value != GattConnectionStates.STATE_DISCONNECTED) {
                /**
                 * We need to ensure that both manual and event-triggered disconnections are correctly handled to avoid state problems.
                 */
                val connectionStateChanged = withTimeoutOrNull(BluetoothTimeout.ANDROID_DISCONNECT) {
                    // Waits at most ANDROID_DISCONNECT for a disconnected state change; a timeout
                    // yields null instead of throwing.
                    events.onSubscription {
                        bluetoothGatt.disconnect()
                    }
                        .filterIsInstance<ConnectionStateChanged>()
                        .first { it.newState == BluetoothProfile.STATE_DISCONNECTED }
                }

                // When no event came in time, a disconnected state change is handed to the
                // callback directly so that listeners still see the connection end.
                if (connectionStateChanged == null) {
                    setDisconnectedState(bluetoothGatt)
                }
            }

            // close runs on every path that had a gatt, and clearing the field sends the next
            // connect through connectGatt.
            bluetoothGatt.close()
            this.bluetoothGatt = null
            Result.success(Unit)
        } catch (_: GattConnectionNotInitialisedError) {
            Result.success(Unit)
        }

    /**
     * Calls the callback's own onConnectionStateChange with GATT_SUCCESS and a disconnected state,
     * which is the same entry point the platform uses.
     */
    private fun setDisconnectedState(bluetoothGatt: BluetoothGatt) {
        logger.logManualDisconnectionSet()
        watchGattCallback.onConnectionStateChange(
            bluetoothGatt,
            BluetoothGatt.GATT_SUCCESS,
            GattConnectionStates.STATE_DISCONNECTED.value,
        )
    }

    suspend fun discoverServices(): Result<Unit> {
        return try {
            // A false return from discoverServices means the request was never queued, so
            // GattActionNotInitiatedError is thrown from the subscription and caught below instead
            // of waiting for an event that will not come.
            val discoverServices = events.onSubscription {
                if (!requireGatt().discoverServices()) {
                    throw GattActionNotInitiatedError()
                }
            }

            // Takes the next ServicesDiscovered event, whichever request caused it.
            val gattCharacteristicChanged = discoverServices
                .filterIsInstance<ServicesDiscovered>()
                .first()

            if (gattCharacteristicChanged.status == BluetoothGatt.GATT_SUCCESS) {
                Result.success(
                    Unit,
                )
            } else {
                Result.failure(GattActionError(gattCharacteristicChanged.status))
            }
        } catch (e: GattError) {
            Result.failure(e)
        }
    }

    suspend fun registerForNotifications(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<Flow<UByteArray>> {
        return try {
            // getOrThrow rethrows lookup failures so that the catch clause, when they are
            // GattErrors, turns them back into a Result.
            val characteristic = getCharacteristic(gattCharacteristicUuid).getOrThrow()

            // Indication is chosen when a characteristic supports both indication and
            // notification; a characteristic with neither property fails before anything is sent.
            val enableValue = when {
                characteristic.isIndicatable() -> AndroidConstantsProvider.ENABLE_INDICATION_VALUE

                characteristic.isNotifiable() -> AndroidConstantsProvider.ENABLE_NOTIFICATION_VALUE

                else -> throw GattNotificationCharacteristicNotSupportedError(gattCharacteristicUuid)
            }

            // The client configuration descriptor must exist; if it is missing, the failure is
            // logged with the descriptors that do exist and is returned straight out of the
            // function.
            val descriptor = characteristic.getDescriptor(cccdDescriptorUuid)
                ?: run {
                    val exception = GattNotificationDescriptorNonExistentError(
                        gattCharacteristicUuid,
                        characteristic.descriptors,
                    )
                    logger.logFailure(exception)

                    return Result.failure(exception)
                }

            // Local notification routing is switched on first; a false return ends with an
            // enabling error and the descriptor is not written.
            requireGatt().setCharacteristicNotification(characteristic, true).let {
                if (!it)
                    return Result.failure(GattNotificationCharacteristicEnablingError(gattCharacteristicUuid))
            }

            // The notification flow is returned only if the descriptor write succeeds; a failed
            // write passes its failure through.
            writeDescriptor(descriptor, enableValue).map {
                logger.logRegisterForNotificationsSuccess(
                    gattCharacteristicUuid,
                )

                provideNotificationsFlow(characteristic)
            }
        } catch (e: GattError) {
            Result.failure(e)
        }
    }

    private suspend fun writeDescriptor(
        descriptor: BluetoothGattDescriptor,
        payload: ByteArray,
    ): Result<Unit> {
        return try {
            // Waits for a DescriptorWritten whose descriptor UUID and owning characteristic UUID
            // both match the one being written.
            val descriptorWritten = events.onSubscription {
                if (!writeDescriptorPayload(descriptor, payload))
                    throw GattActionNotInitiatedError()
            }
                .filterIsInstance<DescriptorWritten>()
                .first { it.descriptor.characteristic.uuid == descriptor.characteristic.uuid && it.descriptor.uuid == descriptor.uuid }

            return if (descriptorWritten.status == BluetoothGatt.GATT_SUCCESS)
                Result.success(Unit)
            else
                Result.failure(GattActionError(descriptorWritten.status))
        } catch (e: GattError) {
            Result.failure(e)
        }
    }

    /**
     * A cold flow over the callback's changed events that keeps only those for this characteristic
     * object and exposes their values as unsigned bytes; nothing is collected until the caller
     * subscribes.
     */
    private fun provideNotificationsFlow(characteristic: BluetoothGattCharacteristic) =
        watchGattCallback.characteristicChangedEvents
            .filter { it.characteristic == characteristic }
            .map { it.value.asUByteArray() }

    suspend fun unregisterNotifications(gattCharacteristicUuid: GattCharacteristicUuid): Result<Unit> {
        return try {
            val bluetoothGattCharacteristic = getCharacteristic(
                gattCharacteristicUuid,
            ).getOrThrow()
            // Uses the same descriptor lookup and local switch as registerForNotifications, but
            // with false and the disabling value; a refused switch-off is also reported as an
            // enabling error.
            val descriptor = bluetoothGattCharacteristic.getDescriptor(cccdDescriptorUuid)
                ?: run {
                    val exception = GattNotificationDescriptorNonExistentError(
                        gattCharacteristicUuid,
                        bluetoothGattCharacteristic.descriptors,
                    )
                    logger.logFailure(exception)

                    return Result.failure(exception)
                }

            requireGatt().setCharacteristicNotification(bluetoothGattCharacteristic, false).let {
                if (!it) return Result.failure(GattNotificationCharacteristicEnablingError(gattCharacteristicUuid))
            }

            writeDescriptor(descriptor, AndroidConstantsProvider.DISABLE_NOTIFICATION_VALUE)
        } catch (e: GattError) {
            Result.failure(e)
        }
    }

    /**
     * @return whether characteristic values was sent from the connected device, indicating that the status code was [BluetoothGatt.GATT_SUCCESS].
     */
    suspend fun writeCharacteristic(
        gattCharacteristicUuid: GattCharacteristicUuid,
        payload: UByteArray,
    ): Result<Unit> =
        try {
            val bluetoothGattCharacteristic = getCharacteristic(
                gattCharacteristicUuid,
            ).getOrThrow()
            // Write without response is preferred when both write types are allowed; a
            // characteristic with neither write property fails with GATT_WRITE_NOT_PERMITTED
            // before anything is sent.
            val writeType = bluetoothGattCharacteristic.getPreferredWriteTypeSupported()
                ?: throw GattActionError(GattActionErrorCode.GATT_WRITE_NOT_PERMITTED)

            val characteristicWritten = events
                .onSubscription {
                    // The payload is logged only after the write was accepted for sending, because
                    // a refused write throws first.
                    if (!writeCharacteristicPayload(bluetoothGattCharacteristic, payload, writeType))
                        throw GattActionNotInitiatedError()

                    logger.logCharacteristicWritten(
                        gattCharacteristicUuid,
                        payload,
                    )
                }
                .filterIsInstance<CharacteristicWritten>()
                .first {
                    // Events are matched by characteristic UUID only.
                    it.characteristic.uuid == bluetoothGattCharacteristic.uuid
                }

            if (characteristicWritten.status == BluetoothGatt.GATT_SUCCESS)
                Result.success(Unit)
            else
                Result.failure(GattActionError(characteristicWritten.status))
        } catch (e: GattError) {
            Result.failure(e)
        }

    private fun writeCharacteristicPayload(
        bluetoothGattCharacteristic: BluetoothGattCharacteristic,
        payload: UByteArray,
        writeType: Int,
    ): Boolean =
        if (isAtLeastAndroid13()) {
            // From Android 13 on, the bytes are passed as an argument and a status code comes
            // back, so acceptance means that code equals GATT_SUCCESS; a copy is passed so the
            // caller's array is not shared.
            requireGatt().writeCharacteristic(
                bluetoothGattCharacteristic,
                payload.asByteArray().copyOf(),
                writeType,
            ) == BluetoothGatt.GATT_SUCCESS
        } else {
            // On older versions the platform reads the value and write type stored on the
            // characteristic object, so both are set on it before the boolean write call.
            @Suppress("DEPRECATION")
            bluetoothGattCharacteristic.value = payload.asByteArray().copyOf()

            @Suppress("DEPRECATION")
            bluetoothGattCharacteristic.writeType = writeType

            @Suppress("DEPRECATION")
            requireGatt().writeCharacteristic(bluetoothGattCharacteristic)
        }

    suspend fun readCharacteristic(gattCharacteristicUuid: GattCharacteristicUuid): Result<UByteArray> =
        try {
            // Lookup failures are returned directly rather than going through the catch.
            val characteristic = getCharacteristic(gattCharacteristicUuid).getOrElse {
                return Result.failure(it)
            }

            // Without the read property, the request is refused locally with
            // GATT_READ_NOT_PERMITTED.
            if (!characteristic.isReadable())
                throw GattActionError(GattActionErrorCode.GATT_READ_NOT_PERMITTED)

            val characteristicRead = events
                .onSubscription {
                    if (!requireGatt().readCharacteristic(characteristic))
                        throw GattActionNotInitiatedError()
                }
                .filterIsInstance<CharacteristicRead>()
                .first { it.characteristic.uuid == characteristic.uuid }

            if (characteristicRead.status == BluetoothGatt.GATT_SUCCESS)
                // The value is copied so the result does not share the event's array.
                Result.success(characteristicRead.value.copyOf().asUByteArray())
            else
                Result.failure(GattActionError(characteristicRead.status))
        } catch (e: GattError) {
            Result.failure(e)
        }

    /**
     * Requests an MTU update and, on success, stores and returns the MTU reported for the connection.
     *
     * @param mtu MTU to request
     */
    suspend fun requestMtu(mtu: Int = GATT_MAX_MTU_SIZE): Result<Int> =
        try {
            // Waits for the next MtuChanged after the request; its mtu is the size the connection
            // agreed on, which can be smaller than the size requested.
            val changed = events
                .onSubscription {
                    if (!requireGatt().requestMtu(mtu))
                        throw GattActionNotInitiatedError()
                }
                .filterIsInstance<MtuChanged>()
                .first()

            if (changed.status == BluetoothGatt.GATT_SUCCESS) {
                this.mtu = changed.mtu
                Result.success(changed.mtu)
            } else {
                Result.failure(GattActionError(changed.status))
            }
        } catch (e: GattError) {
            Result.failure(e)
        }

    /**
     * Requests the preferred PHY and returns the PHY reported by the resulting [PhyUpdate].
     */
    suspend fun requestPreferredPhy(
        phyValue: PhyValue,
        phyOptions: Int,
    ): Result<PhyValue> {
        try {
            val phyUpdate = events
                .onSubscription {
                    // setPreferredPhy returns nothing, so unlike the other operations there is no
                    // not-initiated check, and the call relies on a PhyUpdate arriving.
                    requireGatt().setPreferredPhy(
                        phyValue.tx,
                        phyValue.rx,
                        phyOptions,
                    )
                }
                .filterIsInstance<PhyUpdate>()
                .first()

            return if (phyUpdate.status == BluetoothGatt.GATT_SUCCESS)
                Result.success(phyUpdate.phyValue)
            else
                Result.failure(GattActionError(phyUpdate.status))
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    suspend fun readRssi(): Result<Int> {
        try {
            // Follows the same pattern as the other reads: a refused request throws
            // GattActionNotInitiatedError, and otherwise the next RssiRead decides the result.
            val rssiRead = events
                .onSubscription {
                    if (!requireGatt().readRemoteRssi())
                        throw GattActionNotInitiatedError()
                }
                .filterIsInstance<RssiRead>()
                .first()

            return if (rssiRead.status == BluetoothGatt.GATT_SUCCESS)
                Result.success(rssiRead.rssi)
            else
                Result.failure(GattActionError(rssiRead.status))
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Returns the initialised [BluetoothGatt]
     * @throws [GattConnectionNotInitialisedError] if [BluetoothGatt] hasn't been initialised
     */
    private fun requireGatt() = bluetoothGatt ?: throw GattConnectionNotInitialisedError()

    /**
     * Until services have been discovered the platform finds no service, so this returns
     * GattServiceNotFoundError.
     */
    private fun getService(uuid: UUID): Result<BluetoothGattService> {
        val service = requireGatt().getService(uuid)

        return if (service != null)
            Result.success(service)
        else
            Result.failure(GattServiceNotFoundError(uuid))
    }

    /**
     * mapCatching turns a missing characteristic inside a found service into a failure; a missing
     * service passes its own failure through.
     */
    private fun getCharacteristic(gattCharacteristicUuid: GattCharacteristicUuid) =
        getService(gattCharacteristicUuid.serviceUuid).mapCatching {
            it.getCharacteristic(gattCharacteristicUuid.uuid)
                ?: throw GattCharacteristicNotFoundError(
                    gattCharacteristicUuid,
                )
        }

    /**
     * Uses the same version split as writeCharacteristicPayload, except that the payload array is
     * passed without copying.
     */
    private fun writeDescriptorPayload(descriptor: BluetoothGattDescriptor, payload: ByteArray) =
        if (isAtLeastAndroid13()) {
            requireGatt().writeDescriptor(descriptor, payload) == BluetoothGatt.GATT_SUCCESS
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = payload

            @Suppress("DEPRECATION")
            requireGatt().writeDescriptor(descriptor)
        }

    private companion object {
        /**
         * MTU range from 23 (minimum) to 517 (maximum).
         */
        const val GATT_MIN_MTU_SIZE = 23
        const val GATT_MAX_MTU_SIZE = 517
    }
}

private suspend inline fun <reified T : GattEvent> Flow<GattEvent>.waitForEvent(noinline customCheck: ((T) -> Boolean)? = null): T =
    filterIsInstance<T>().first { customCheck?.invoke(it) ?: true }

internal fun BluetoothGattCharacteristic.isReadable(): Boolean =
    this.containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

private fun BluetoothGattCharacteristic.isWritable(): Boolean =
    this.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

private fun BluetoothGattCharacteristic.isWritableWithoutResponse(): Boolean =
    this.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

/**
 * Returns WRITE_TYPE_NO_RESPONSE when that property is set, even if plain write is set too,
 * WRITE_TYPE_DEFAULT when only plain write is set, and null when neither is set.
 */
internal fun BluetoothGattCharacteristic.getPreferredWriteTypeSupported(): Int? =
    when {
        isWritableWithoutResponse() -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        isWritable() -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else -> null
    }

internal fun BluetoothGattCharacteristic.isNotifiable(): Boolean =
    this.containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

internal fun BluetoothGattCharacteristic.isIndicatable(): Boolean =
    this.containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

/**
 * Tests one bit of the property mask. For example, properties 0x12 (PROPERTY_READ 0x02 plus
 * PROPERTY_NOTIFY 0x10) make isReadable and isNotifiable true and both write checks false, so
 * getPreferredWriteTypeSupported returns null.
 */
private fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean =
    (this.properties and property) != 0
