/*
 * Immutable phone details for analytics; battery level is a Float and network type may be null.
 */
package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.model.NetworkType

data class AnalyticsPhoneContext(
    val phoneOperatingSystem: String,
    val phoneModel: String,
    val phoneOperatingSystemVersion: String,
    val phoneBatteryLevel: Float,
    val phoneNetworkType: NetworkType?,
)
