/*
 * Bundles the device and phone analytics contexts and an optional firmware update error into one
 * record, which is stored per device serial number.
 */
package com.galvemex.firmwareupdate.datalogging.storage

import com.galvemex.firmwareupdate.datalogging.models.AnalyticsDeviceContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError

data class AnalyticsUpdateContextCached(
    val deviceContext: AnalyticsDeviceContext,
    val phoneContext: AnalyticsPhoneContext,
    val error: FirmwareUpdateError? = null
)
