/*
 * Wraps the configuration's network type provider so each call converts its current result into
 * the firmware update library's network type.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.mobilesdk.common.internal.network.toFirmwareUpdateNetworkType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration

/**
 * Calls the provider again on every invocation; a null result stays null and is not converted.
 */
internal fun FirmwareUpdateConfiguration.firmwareUpdateNetworkTypeProvider(): () -> NetworkType? =
    {
        networkTypeProvider()?.toFirmwareUpdateNetworkType()
    }
