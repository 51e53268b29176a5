package com.galvemex.logandevicesupport.services

/**
 * The life cycle of an [LDSService].
 */
enum class ServiceState {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
