/*
 * Builds the asynchronous remote support service for a set of paired devices. An internal
 * connection service named AsynchronousRemoteSupport, with standard usage, is created first over
 * the given native connection manager, validators and lazy storage. The device set then decides
 * the result. When containsUnitronDevices() is true, the callback runs and the connection service
 * is wrapped in LdsAsynchronousRemoteSupportServiceImpl. Otherwise an error is logged and
 * SMException is thrown.
 */
package com.galvemex.mobilesdk.services.factories.asyncremotesupport

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.internal.LdsAsynchronousRemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state; the two constants differ only in the core variant they name.
 */
internal object AsynchronousRemoteSupportServiceFactory {
    private const val INITIALIZATION_MESSAGE_LEGACY = "Initializing Legacy AsynchronousRemoteSupportService"
    private const val INITIALIZATION_MESSAGE_NATIVE = "Initializing Native AsynchronousRemoteSupportService"

    /**
     * Throws SMException with InvalidArgument and an UnsupportedDevice reason when the device-set
     * check fails.
     */
    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        coroutineScope: CoroutineScope,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        nativeConnectionManager: NativeConnectionManager,
        onUnitronDevicesPresent: () -> Unit,
    ): AsynchronousRemoteSupportService {
        // Created before the device check, so it exists even on the path that throws.
        val connectionService: InternalConnectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices = pairedDevices,
            serviceName = "AsynchronousRemoteSupport",
            requiredInterface = requiredInterface,
            connectionManager = nativeConnectionManager,
            pairedDeviceStorage = pairedDeviceStorage,
            connectDeviceValidators = connectDeviceValidators,
            connectionUsage = ConnectionUsage.Standard,
            coroutineScope = coroutineScope,
        )
        return when (pairedDevices.containsUnitronDevices()) {
            true -> {
                PrivacyLoggerImpl.info(TAG, Public("Initialize AsynchronousRemoteSupportService"))
                // Runs before the service is constructed, so it fires even if that construction
                // throws.
                onUnitronDevicesPresent()
                LdsAsynchronousRemoteSupportServiceImpl(
                    pairedDevices,
                    requiredInterface,
                    connectionService,
                ).run {
                    // Only the debug message depends on the variant; both variants build the same
                    // implementation.
                    when (requiredInterface.mobileCoreVariant) {
                        MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_LEGACY)
                        MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_NATIVE)
                    }
                    // run returns its receiver here, so the logging step does not change the
                    // returned service.
                    this
                }
            }
            false -> {
                PrivacyLoggerImpl.error(TAG, Public("UnsupportedDevice for AsynchronousRemoteSupportService"))
                throw SMException(
                    error = SMError.InvalidArgument(
                        reason = InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.UnsupportedDevice()),
                    ),
                )
            }
        }
    }
}
