package com.galvemex.backend.common

/**
 * Marker for the metric values that health records carry.
 */
interface HealthValue
