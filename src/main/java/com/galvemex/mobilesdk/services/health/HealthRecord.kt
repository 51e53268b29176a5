package com.galvemex.mobilesdk.services.health

/**
 * One logged health value with where and when it was logged.
 */
data class HealthRecord<out T : HealthValue>(
    val value: T,
    val context: HealthRecordContext,
)
