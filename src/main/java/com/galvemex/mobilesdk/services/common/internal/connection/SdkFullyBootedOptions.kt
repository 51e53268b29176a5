/*
 * Connection options that, unlike the connectivity-level variant, require SdkConnectionParameters,
 * while mode and exclusivity default to STANDARD and false.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionMode

/**
 * connectionParameters has no default and follows a defaulted parameter, so keeping the default
 * mode needs named arguments.
 */
data class SdkFullyBootedOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val connectionParameters: SdkConnectionParameters,
    val exclusiveConnection: Boolean = false
) : SdkConnectionOptions()
