/*
 * Wraps one Android BluetoothDevice in a coroutine API whose GATT operations return Result values
 * bounded by timeouts. Every call that reaches gattDevice goes through gattDeviceMutex, so only
 * one GATT operation runs at a time. connect does connect, then service discovery, then MTU
 * negotiation, and retries the whole sequence. A withTimeout expiry becomes a GattTimeoutError
 * naming the operation and its budget. connectionState combines GATT and adapter states in the
 * injected scope, and bonding waits on ACTION_BOND_STATE_CHANGED broadcasts filtered by this
 * device's address.
 */
package com.galvemex.mobilecore.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicUuid
import com.galvemex.mobilecore.bluetooth.gatt.GattDevice
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory
import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.bluetooth.gatt.GenericAccessProfileService
import com.galvemex.mobilecore.bluetooth.gatt.getCharacteristicName
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import com.galvemex.mobilecore.utils.retryOnFailure
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The permission lint is silenced for the whole class, so callers must already hold the Bluetooth
 * permissions that calls such as createBond, bondState and address need on newer Android versions.
 */
@SuppressLint("MissingPermission")
class GalvemexBluetoothDevice @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val bluetoothDevice: BluetoothDevice,
    @Assisted val deviceId: String,
    internal val context: Context,
    galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    gattDeviceFactory: GattDeviceFactory,
    bluetoothLoggerFactory: BluetoothLoggerFactory,
) {

    private val logger = bluetoothLoggerFactory.create(deviceId)

    /**
     * Created once per instance with the same scope, so this GATT connection lives as long as that
     * scope.
     */
    internal val gattDevice: GattDevice =
        gattDeviceFactory.create(scope, bluetoothDevice, logger)

    /**
     * Kotlin's Mutex is not reentrant. A locked method that calls another locked method of this
     * class would suspend forever.
     */
    private val gattDeviceMutex = Mutex()

    /**
     * mapNotNull drops GATT states that toBleConnectionState maps to null, so they never change
     * connectionState.
     */
    private val gattDeviceState: Flow<BleConnectionState> =
        gattDevice.connectionState.mapNotNull { it.toBleConnectionState() }

    private val bleAdapterState: Flow<BleConnectionState> =
        galvemexBluetoothAdapter.state.mapNotNull { it.toBleConnectionState() }

    val address: String = bluetoothDevice.address

    /**
     * The latest emission from either source becomes the value, so an adapter change can overwrite
     * a GATT-reported state and the reverse. Eagerly starts collecting at construction, and the
     * value stays DISCONNECTED until the first mapped emission.
     */
    val connectionState: StateFlow<BleConnectionState> =
        merge(gattDeviceState, bleAdapterState)
            .stateIn(scope, SharingStarted.Eagerly, BleConnectionState.DISCONNECTED)

    fun isBonded(): Boolean =
        bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    /**
     * Each attempt takes the lock for the whole connect, discover and MTU sequence. No other
     * operation can run between the steps, and a failed attempt releases the lock before the retry
     * delay.
     */
    suspend fun connect(): Result<Unit> {
        return tryConnection {
            gattDeviceMutex.withLock {
                // Connecting must not be interrupted half-way by cancellation
                withContext(NonCancellable) {
                    // getOrThrow turns a failed Result into an exception, so the retry loop sees
                    // it and the later steps are skipped.
                    gattDevice.connect()
                }.getOrThrow()
                try {
                    // Cancellation that arrived during the non-cancellable connect is only noticed
                    // here, before discovery starts.
                    currentCoroutineContext().ensureActive()
                    withTimeout(BluetoothTimeout.DISCOVER_SERVICES) {
                        gattDevice.discoverServices()
                    }
                } catch (e: Exception) {
                    // The try block yields discoverServices' own Result, so a failure returned by
                    // the call and a thrown exception both end in the getOrThrow below.
                    Result.failure(
                        if (e is TimeoutCancellationException) {
                            GattTimeoutError("\"discoverServices\" didn't finish in ${BluetoothTimeout.DISCOVER_SERVICES}")
                        } else {
                            e
                        }
                    )
                }.getOrThrow()
                try {
                    currentCoroutineContext().ensureActive()
                    withTimeout(BluetoothTimeout.REQUEST_MTU) {
                        gattDevice.requestMtu()
                    }
                } catch (e: Exception) {
                    Result.failure(
                        if (e is TimeoutCancellationException) {
                            GattTimeoutError("\"requestMtu\" didn't finish in ${BluetoothTimeout.REQUEST_MTU}")
                        } else {
                            e
                        }
                    )
                }.getOrThrow()
                // Reached only when connect, discovery and MTU negotiation all succeeded within
                // this attempt.
                Result.success(Unit)
            }
        }
    }

    /**
     * Builds a receiver that reports bond-state changes for this device only. The registering code
     * owns registration and unregistration.
     */
    internal fun createBondStateReceiver(onBondStateReceived: (Int) -> Unit): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                    val device = intent.parcelableExtraCompat<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A missing or unparseable device gives a null address, which never equals
                    // this device's address, so the broadcast is ignored.
                    if (device?.address == bluetoothDevice.address) {
                        // If the broadcast lacks the bond-state extra, BluetoothDevice.ERROR is
                        // passed on instead.
                        val state = intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE,
                            BluetoothDevice.ERROR
                        )
                        onBondStateReceived(state)
                    }
                }
            }
        }

    /**
     * On Android 14 and later the typed lookup is used. Older versions read the extra untyped and
     * safe-cast it, so an extra of another type yields null instead of throwing.
     */
    private inline fun<reified T : Parcelable> Intent.parcelableExtraCompat(key: String): T? {
        return if (AndroidVersionCheckers.isAtLeastAndroid14()) {
            this.getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            this.getParcelableExtra<Parcelable>(key) as? T
        }
    }

    /**
     * Waits for the lock, so a disconnect requested during connect runs only after the current
     * connect attempt finishes.
     */
    suspend fun disconnect(): Result<Unit> =
        gattDeviceMutex.withLock {
            // Disconnecting must not be interrupted half-way by cancellation
            withContext(NonCancellable) {
                gattDevice.disconnect()
            }
        }

    /**
     * The timeout wraps the lock acquisition too. While another operation holds the mutex, time
     * spent waiting counts against the write budget and can end in a GattTimeoutError before the
     * write starts.
     */
    suspend fun writeValue(
        gattCharacteristicUuid: GattCharacteristicUuid,
        value: UByteArray,
    ): Result<Unit> {
        val log = "write to characteristic ${gattCharacteristicUuid.getCharacteristicName()}" +
                "[${gattCharacteristicUuid.uuid}]"

        val timeout = BluetoothTimeout.WRITE_CHARACTERISTIC
        return try {
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) {
                gattDeviceMutex.withLock {
                    gattDevice.writeCharacteristic(gattCharacteristicUuid, value)
                }
            }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    // For example: "write to characteristic <name>[<uuid>]" didn't finish in
                    // <timeout>.
                    GattTimeoutError("\"$log\" didn't finish in $timeout")
                } else {
                    e
                }
            )
        }
    }

    /**
     * Same flow as writeValue, but the caller may pass a longer or shorter budget than the default
     * read timeout.
     */
    suspend fun readValue(
        gattCharacteristicUuid: GattCharacteristicUuid,
        timeout: Duration = BluetoothTimeout.READ_CHARACTERISTIC,
    ): Result<UByteArray> {
        val log = "read characteristic ${gattCharacteristicUuid.getCharacteristicName()}" +
                "[${gattCharacteristicUuid.uuid}]"

        return try {
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) {
                gattDeviceMutex.withLock {
                    gattDevice.readCharacteristic(gattCharacteristicUuid)
                }
            }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    GattTimeoutError("\"$log\" didn't finish in $timeout")
                } else {
                    e
                }
            )
        }
    }

    suspend fun registerForNotifications(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<Flow<UByteArray>> {
        val log="register notifications on ${gattCharacteristicUuid.getCharacteristicName()}" +
                "[${gattCharacteristicUuid.uuid}]"

        // Registration is bounded by the write-characteristic budget, and the returned flow is
        // whatever gattDevice.registerForNotifications produces.
        val timeout = BluetoothTimeout.WRITE_CHARACTERISTIC
        return try {
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) {
                gattDeviceMutex.withLock {
                    gattDevice.registerForNotifications(gattCharacteristicUuid)
                }
            }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    GattTimeoutError("\"$log\" didn't finish in $timeout")
                } else {
                    e
                }
            )
        }
    }

    suspend fun unregisterForNotifications(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<Unit> {
        val log = "unregister notifications on ${gattCharacteristicUuid.getCharacteristicName()}" +
                "[${gattCharacteristicUuid.uuid}]"

        // Unregistering uses the same write-characteristic budget as registration.
        val timeout = BluetoothTimeout.WRITE_CHARACTERISTIC
        return try {
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) {
                gattDeviceMutex.withLock {
                    gattDevice.unregisterNotifications(gattCharacteristicUuid)
                }
            }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    GattTimeoutError("\"$log\" didn't finish in $timeout")
                } else {
                    e
                }
            )
        }
    }

    /**
     * Reads the Generic Access device-name characteristic and decodes the bytes as UTF-8. An empty
     * value gives an empty string, and invalid byte sequences become replacement characters
     * instead of failing.
     */
    suspend fun fetchName(): Result<String> {
        val log = "fetch name"

        return try {
            val timeout = BluetoothTimeout.READ_CHARACTERISTIC
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) {
                gattDeviceMutex.withLock {
                    gattDevice.readCharacteristic(GenericAccessProfileService.deviceNameCharacteristic)
                        .map { data ->
                            data.toByteArray().toString(Charsets.UTF_8)
                        }
                }
            }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    GattTimeoutError("\"$log\" didn't finish in ${BluetoothTimeout.READ_CHARACTERISTIC}")
                } else {
                    e
                }
            )
        }
    }

    /**
     * Reads mtu under the lock so it never sees a value while requestMtu is in progress. There is
     * no timeout, so this waits as long as the lock is held.
     */
    suspend fun getMtu(): Int =
        gattDeviceMutex.withLock {
            gattDevice.mtu
        }

    /**
     * The caller-supplied timeout bounds both the wait for the lock and the RSSI read.
     */
    suspend fun readRssi(timeout: Duration = BluetoothTimeout.READ_RSSI): Result<Int> {
        val log = "read rssi"

        return try {
            currentCoroutineContext().ensureActive()
            withTimeout(timeout) { gattDeviceMutex.withLock { gattDevice.readRssi() } }
        } catch (e: Exception) {
            Result.failure(
                if (e is TimeoutCancellationException) {
                    GattTimeoutError("\"$log\" didn't finish in $timeout")
                } else {
                    e
                }
            )
        }
    }

    /**
     * Holds the mutex for the whole bonding wait, so every other GATT operation on this device
     * queues until bonding ends.
     */
    suspend fun bond(timeout: Duration): Result<Unit> {
        gattDeviceMutex.withLock {
            // Emits the current bond state, then the bond states broadcast for this device while collected
            val bondStateFlow = callbackFlow {
                val receiver = createBondStateReceiver { state -> trySend(state) }
                context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
                trySend(bluetoothDevice.bondState)
                awaitClose { context.unregisterReceiver(receiver) }
            }

            val bondingInitiated = bluetoothDevice.createBond()
            if (!bondingInitiated) {
                // createBond returning false means no bonding started, so the call fails at once
                // without listening for broadcasts.
                return Result.failure(Exception("createBond() failed to initiate."))
            }

            return try {
                withTimeout(timeout) {
                    // first() stops collecting at BOND_BONDED, which runs awaitClose and
                    // unregisters the receiver. Other states, including a return to BOND_NONE, are
                    // skipped, so a rejected bond ends only at the timeout.
                    bondStateFlow.first { it == BluetoothDevice.BOND_BONDED }
                    Result.success(Unit)
                }
            } catch (e: TimeoutCancellationException) {
                // Only the timeout is converted here. Any other exception from registration or
                // collection propagates to the caller.
                Result.failure(Exception("Bonding timed out."))
            }
        }
    }

    /**
     * Makes at most 3 attempts with the CONNECT_RETRY delay between them, and retries only
     * failures whose isRetryable is true. Only retryable failures are logged, with attempt count
     * and elapsed duration. A non-retryable failure is returned immediately.
     */
    private suspend fun tryConnection(connectionBlock: suspend () -> Result<Unit>): Result<Unit> {
        return retryOnFailure(
            totalTries = 3,
            delay = BluetoothTimeout.CONNECT_RETRY,
            retryIf = { it.isRetryable() },
            onEachFailure = { attemptCount, duration, throwable ->
                if (throwable.isRetryable()) logger.logConnectionTryFailed(attemptCount, duration, throwable)
            },
            action = { connectionBlock() }
        )
    }
}
