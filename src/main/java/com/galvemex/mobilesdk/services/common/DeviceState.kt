package com.galvemex.mobilesdk.services.common

/**
 * Life cycle of one device within a service.
 */
enum class DeviceState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
