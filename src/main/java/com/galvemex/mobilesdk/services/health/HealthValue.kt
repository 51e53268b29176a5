package com.galvemex.mobilesdk.services.health

/**
 * A value of a health metric.
 */
interface HealthValue
