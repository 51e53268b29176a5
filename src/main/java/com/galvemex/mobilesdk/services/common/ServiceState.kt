package com.galvemex.mobilesdk.services.common

/**
 * Life cycle of a service: STARTING and STOPPING are the transitions between STOPPED and RUNNING.
 */
enum class ServiceState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
