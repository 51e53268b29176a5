package com.galvemex.mobilecore

/**
 * MobileControl object access priority, which determines how the access to objects will be
 * performed from the application point of view.
 */
enum class ObjectAccessPriority {
    /**
     * Access with lower priority
     */
    Background,

    /**
     * Access with higher priority
     */
    HighPriority
}
