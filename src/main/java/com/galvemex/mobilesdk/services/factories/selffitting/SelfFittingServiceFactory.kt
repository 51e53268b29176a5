/*
 * Builds the self-fitting service for a set of paired devices and rejects sets that fail the
 * containsUnitronDevices check. It first creates an internal connection service for those devices,
 * then checks support. On a supported set it logs, runs the caller's callback, wraps the devices
 * and connection service in LdsSelfFittingServiceImpl, logs the core variant and returns it.
 * Otherwise it logs an error and throws SMException.
 */
package com.galvemex.mobilesdk.services.factories.selffitting

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.mobilesdk.services.selffitting.internal.LdsSelfFittingServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.Lazy

/**
 * Holds no state, so every call to create builds a new connection service and a new self-fitting
 * service.
 */
internal object SelfFittingServiceFactory {

    fun  create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        connectDeviceValidators: List<ConnectDeviceValidator>,
        nativeConnectionManager: NativeConnectionManager,
        onUnitronDevicesPresent: () -> Unit,
    ): SelfFittingService {
        // Created before the support check, so it is built on both branches; only the supported
        // branch passes it on, and the throwing branch drops it.
        val connectionService: InternalConnectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices = pairedDevices,
            serviceName = "SelfFitting",
            requiredInterface = requiredInterface,
            connectionManager = nativeConnectionManager,
            pairedDeviceStorage = pairedDeviceStorage,
            connectDeviceValidators = connectDeviceValidators,
            connectionUsage = ConnectionUsage.Standard,
            coroutineScope = coroutineScope,
        )
        // The whole outcome depends on this one check of the given set; no other property of the
        // devices is examined here.
        val isSupported = pairedDevices.containsUnitronDevices()
        return if (isSupported) {
            PrivacyLoggerImpl.info(getTAG(this), Public("Initialize SelfFittingService"))
            // Runs before LdsSelfFittingServiceImpl is constructed, so the callback has already
            // fired if that constructor throws.
            onUnitronDevicesPresent()
            val selfFittingService = LdsSelfFittingServiceImpl(
                devicesToUse = pairedDevices,
                requiredInterface = requiredInterface,
                dispatcher = dispatcher,
                connectionService = connectionService,
            )

            // Goes to the logger from requiredInterface rather than PrivacyLoggerImpl, using one
            // of the two message constants below.
            when (requiredInterface.mobileCoreVariant) {
                MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(getTAG(this), INITIALIZATION_MESSAGE_LEGACY)
                MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(getTAG(this), INITIALIZATION_MESSAGE_NATIVE)
            }
            selfFittingService
        } else {
            PrivacyLoggerImpl.error(getTAG(this), Public("UnsupportedDevice for SelfFittingService"))
            // Callers receive InvalidArgument with an InvalidDeviceSet reason of
            // UnsupportedDevice, after the error log above.
            throw SMException(
                SMError.InvalidArgument(
                reason = InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.UnsupportedDevice())
            ))
        }
    }

    /**
     * These strings are passed to logger.debug as they stand, one per core variant.
     */
    const val INITIALIZATION_MESSAGE_LEGACY =
        "Initializing Legacy SelfFittingService"
    const val INITIALIZATION_MESSAGE_NATIVE =
        "Initializing Native SelfFittingService"
}
