package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus

/** Whether the device detects a T-Mic signal. */
enum class TMicSignalStatus {
    UNKNOWN,
    UNAVAILABLE,
    AVAILABLE,
}
