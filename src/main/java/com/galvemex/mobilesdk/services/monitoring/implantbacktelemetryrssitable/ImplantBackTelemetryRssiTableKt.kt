/*
 * Converts native RSSI table entries into the SDK's public data class, copying both fields
 * unchanged.
 */
@file:JvmName("ImplantBackTelemetryRssiTableKt")

package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable

import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable as NativeImplantBackTelemetryRssiTable

/**
 * Applied to each element of a successful read.
 */
internal fun NativeImplantBackTelemetryRssiTable.toImplantBackTelemetryRssiTable(): ImplantBackTelemetryRssiTable {
    return ImplantBackTelemetryRssiTable(
        timeStamp = timeStamp,
        initialTrueRssi = initialTrueRssi,
    )
}
