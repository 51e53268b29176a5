/*
 * Connection details for setConnectionInfo; signalStrength defaults to -1.0, the bottom of its
 * annotated range.
 */
package com.galvemex.mobilesdk.services.remotesupport

import androidx.annotation.FloatRange

data class ConnectionInfo(
    val connectionType: ConnectionType,
    @FloatRange(from = -1.0, to = 1.0)
    val signalStrength: Double =  -1.0,
    val carrier: String
)
