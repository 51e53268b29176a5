package com.galvemex.mobilecore.bluetooth.pairing

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.createCoroutineContext
import com.galvemex.mobilecore.utils.retryOnFailure
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Service responsible for pairing operations with devices.
 *
 * This singleton service manages the pairing process including:
 * - Pairing handling via the pairing handler
 * - Connection retry logic
 * - Device persistence
 * - Discovery service coordination
 *
 * The service uses a mutex to ensure only one pairing operation happens at a time.
 */
@Singleton
class PairingService @Inject constructor(
    private val galvemexPairingHandler: GalvemexPairingHandler,
    private val pairingLogger: PairingLogger,
    private val discoveryService: DiscoveryServiceImpl,
    private val deviceRepositoryImpl: DeviceRepositoryImpl,
    private val masterJob: Job,
    @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    ) {
    private val mutex = Mutex()

    /**
     * Serial number as text, used as the device key in every log call.
     */
    internal fun StorableDevice.serialNumber(): String =
        deviceDescriptor.serialNumber.toString()

    /**
     * Initializes the protocol router, retrying on failure.
     * A final failure is thrown as a [PairingConnectionError].
     */
    private suspend fun initializeProtocolRouterWithRetry(
        protocolRouter: ProtocolRouter,
        storableDevice: StorableDevice,
    ) {
        // Once retries run out, the failure is rethrown wrapped in PairingConnectionError, which
        // sets router initialization failures apart from pairing failures.
        retryOnFailure(
            totalTries = 2,
            onEachFailure = { _, _, throwable ->
                pairingLogger.logRetryConnectionError(storableDevice.serialNumber(), throwable)
            },
        ) {
            protocolRouter.initializeState()
        }
            .onFailure { throw PairingConnectionError(it) }
    }

    /**
     * Pairs with a device using the pairing handler.
     *
     * This method:
     * 1. Ensures only one pairing operation at a time (via mutex)
     * 2. Pauses device discovery during pairing
     * 3. Initializes protocol router and pairs, retrying on failure
     * 4. Persists the successfully paired device
     * 5. Disposes the protocol router state and resumes discovery afterwards
     *
     * @param protocolRouter The protocol router for the device
     * @param galvemexBluetoothDevice The Bluetooth device to pair with
     * @param storableDevice The device model to be persisted upon successful pairing
     * @return Result containing the paired Device or an error
     */
    internal suspend fun pair(
        protocolRouter: ProtocolRouter,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        storableDevice: StorableDevice,
    ): Result<Device> =
        withContext(createCoroutineContext(masterJob, ioDispatcher)) {
            // Logged before taking the lock, so the gap between this entry and the starting entry
            // is the time spent waiting.
            pairingLogger.logPairingOperationEnqueued(storableDevice.serialNumber())

            // Pair calls on this singleton run one at a time; later callers suspend here until the
            // current pairing finishes.
            mutex.withLock {
                pairingLogger.logDeviceStartingPairing(storableDevice.serialNumber())

                try {
                    discoveryService.pause()

                    retryOnFailure(
                        totalTries = 2,
                        onEachFailure = { _, _, throwable ->
                            pairingLogger.logRetryPairingError(
                                storableDevice.serialNumber(),
                                throwable
                            )
                        },
                    ) {
                        initializeProtocolRouterWithRetry(protocolRouter, storableDevice)

                        galvemexPairingHandler.pair(
                            protocolRouter,
                            galvemexBluetoothDevice,
                        ).onFailure { throwable ->
                            pairingLogger.logDeviceErrorPairing(storableDevice.serialNumber(), throwable)
                            // Disposes router state after a failed attempt, so the next outer
                            // attempt initializes the router again rather than reusing it.
                            protocolRouter.disposeState()
                        }
                    }.getOrThrow()

                    deviceRepositoryImpl.saveDevice(storableDevice)
                        .onSuccess {
                            pairingLogger.logDevicePairedSuccessfully(storableDevice.serialNumber())
                        }.onFailure {
                            // Thrown inside the try, so the catch below logs it and returns it as
                            // a failed Result.
                            throw PairingStoringDeviceError(it)
                        }
                } catch (throwable: Exception) {
                    // Any Exception from pausing, pairing or saving ends up here and is returned
                    // as Result.failure rather than thrown to the caller.
                    pairingLogger.logDeviceErrorPairing(storableDevice.serialNumber(), throwable)
                    Result.failure(throwable)
                } finally {
                    // Runs on success, failure and cancellation alike, so router state is always
                    // disposed and discovery always resumed, even if pause itself threw.
                    protocolRouter.disposeState()
                    discoveryService.resume()
                }
            }
        }
}
