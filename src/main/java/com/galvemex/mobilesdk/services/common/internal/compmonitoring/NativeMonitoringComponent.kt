/*
 * Bundles the monitoring devices, the native MonitoringComponent and the internal connection
 * service into one holder with no behaviour of its own.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.nativemonitoring.MonitoringComponent
import com.galvemex.nativemonitoring.device.MonitoringDevice

internal class NativeMonitoringComponent(
    val devices: Set<MonitoringDevice>,
    val component: MonitoringComponent,
    val connectionService: InternalConnectionService,
)
