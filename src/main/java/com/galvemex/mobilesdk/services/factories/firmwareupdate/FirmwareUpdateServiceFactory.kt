/*
 * Builds the firmware update service with its own private shared preferences file, then logs which
 * core variant it was created under. The same FirmwareUpdateServiceImpl is built for both
 * variants. The isAnyServiceUsingDevice callback and the native connection manager go to the
 * service unchanged.
 */
package com.galvemex.mobilesdk.services.factories.firmwareupdate

import android.content.Context

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.internal.FirmwareUpdateServiceImpl

import kotlinx.coroutines.CoroutineScope

internal object FirmwareUpdateServiceFactory {

    /**
     * Name of the SharedPreferences file the service receives, opened in private mode. Changing it
     * points the service at a different file, so values stored earlier are no longer seen.
     */
    private const val FIRMWARE_UPDATE_SHARED_PREF_KEY = "firmware_update_shared_pref"
    private const val INITIALIZATION_MESSAGE_LEGACY = "Initializing Legacy FirmwareUpdateService"
    private const val INITIALIZATION_MESSAGE_NATIVE = "Initializing Native FirmwareUpdateService"

    fun create(
        pairedDevices: Set<PairedDevice>,
        updateConfiguration: FirmwareUpdateConfiguration,
        requiredInterface: RequiredInterface,
        infoRepository: InfoRepositoryWrapper,
        coroutineScope: CoroutineScope,
        isAnyServiceUsingDevice: (pairedDevices: Set<PairedDevice>) -> Boolean,
        nativeConnectionManager: NativeConnectionManager,
    ): FirmwareUpdateService {

        val sharedPref = requiredInterface.context.getSharedPreferences(FIRMWARE_UPDATE_SHARED_PREF_KEY, Context.MODE_PRIVATE)

        // Arguments are positional, so their order must match the constructor's parameter order.
        val service = FirmwareUpdateServiceImpl(
            pairedDevices,
            updateConfiguration,
            requiredInterface,
            sharedPref,
            infoRepository,
            coroutineScope,
            isAnyServiceUsingDevice,
            nativeConnectionManager,
        )

        // The variant only picks the debug message. It does not change the service that is
        // returned.
        when (requiredInterface.mobileCoreVariant) {
            MobileCoreVariant.LEGACY -> {
                requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_LEGACY)
            }
            MobileCoreVariant.NATIVE -> {
                requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE_NATIVE)
            }
        }
        return service
    }
}
