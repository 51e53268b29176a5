/*
 * Connection options carrying only mode and exclusivity, defaulting to STANDARD and non-exclusive,
 * with no connection parameters.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionMode

data class SdkConnectivityLevelOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val exclusiveConnection: Boolean = false
) : SdkConnectionOptions()
