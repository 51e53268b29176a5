package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * A legacy MobileCore failure seen through the monitoring component's errors: a lost connection
 * stays NotConnected, every other reason is an internal error that names the reason.
 */
internal fun CommunicationFailureReason.toMonitoringError(): MonitoringError = when (this) {
    CommunicationFailureReason.NotConnected -> MonitoringError.NotConnected()
    else -> MonitoringError.Internal("Communication failure: $name")
}
