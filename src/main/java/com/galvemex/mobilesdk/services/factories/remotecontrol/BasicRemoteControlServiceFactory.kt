/*
 * Builds the basic remote control service for a set of paired devices. It first creates one
 * internal connection service, tagged for remote control use and checked by the given firmware
 * validators. It then picks one of two implementations based on the devices and gives both that
 * same connection service. The core variant does not affect which implementation is chosen; it
 * only selects the debug message logged after construction.
 */
package com.galvemex.mobilesdk.services.factories.remotecontrol

import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionUsage
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.factories.connection.ConnectionServiceFactory
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import com.galvemex.mobilesdk.services.remotecontrol.internal.lds.LdsBasicRemoteControlServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object BasicRemoteControlServiceFactory {
    private const val INITIALIZATION_MESSAGE_LEGACY =
        "Initializing Legacy BasicRemoteControlService"
    private const val INITIALIZATION_MESSAGE_NATIVE =
        "Initializing Native BasicRemoteControlService"

    @Suppress("LongParameterList")
    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionManager: NativeConnectionManager,
        firmwareCompatibilityValidators: List<FirmwareCompatibilityConnectDeviceValidator>,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        remoteControlFactory: RemoteControlFactory,
        coroutineScope: CoroutineScope,
        onUnitronDevicesPresent: () -> Unit
    ): BasicRemoteControlServiceBase {
        // Created before the branch so that either implementation receives the same connection
        // service; pairedDeviceStorage stays Lazy and is passed on unread.
        val connectionService = ConnectionServiceFactory.createInternalConnectionService(
            pairedDevices = pairedDevices,
            serviceName = "RemoteControl",
            requiredInterface = requiredInterface,
            connectionManager = connectionManager,
            pairedDeviceStorage = pairedDeviceStorage,
            connectDeviceValidators = firmwareCompatibilityValidators,
            connectionUsage = ConnectionUsage.RemoteControl,
            coroutineScope = coroutineScope
        )

        // If containsUnitronDevices() reports true for the set, the Lds implementation is used,
        // and it takes no RemoteControlFactory; otherwise the standard implementation is built
        // with the factory.
        val service = when (pairedDevices.containsUnitronDevices()) {
            true -> {
                PrivacyLoggerImpl.info(TAG, Public("Initialize LdsBasicRemoteControlService"))

                // The callback fires only on this branch and before the Lds service is
                // constructed, so the caller is notified even if that construction then fails.
                onUnitronDevicesPresent()

                LdsBasicRemoteControlServiceImpl(
                    devicesToUse = pairedDevices,
                    requiredInterface = requiredInterface,
                    connectionService = connectionService
                )
            }
            false -> {
                PrivacyLoggerImpl.info(TAG, Public("Initialize BasicRemoteControlService"))
                BasicRemoteControlServiceImpl(
                    pairedDevices = pairedDevices,
                    requiredInterface = requiredInterface,
                    remoteControlFactory = remoteControlFactory,
                    connectionService = connectionService
                )
            }
        }

        // Logged only after a service has been built, so the message appears only when
        // construction succeeded.
        when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> requiredInterface.logger.debug(
                TAG,
                INITIALIZATION_MESSAGE_LEGACY
            )
            MobileCoreVariant.NATIVE -> requiredInterface.logger.debug(
                TAG,
                INITIALIZATION_MESSAGE_NATIVE
            )
        }

        return service
    }
}
