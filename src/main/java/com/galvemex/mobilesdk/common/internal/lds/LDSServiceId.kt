/*
 * Pairs each service kind with a fixed string identifier, exposed through id.
 */
package com.galvemex.mobilesdk.common.internal.lds

internal enum class LDSServiceId(val id: String) {
    BASIC_REMOTE_CONTROL("LDSBasicRemoteControlService"),
    MONITORING("LDSMonitoringService"),
    SELF_FITTING("LDSSelfFittingService"),
    ASYNC_REMOTE_SUPPORT("LDSAsynchronousRemoteSupportService"),
}
