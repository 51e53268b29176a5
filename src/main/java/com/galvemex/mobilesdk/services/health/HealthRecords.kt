package com.galvemex.mobilesdk.services.health

/**
 * Represents a collection of records and their associated data.
 * Each record contains context and a value of the health metric.
 *
 * @property records The set of [HealthRecord]s
 */
data class HealthRecords<out T : HealthValue>(
    val records: List<HealthRecord<T>>,
)
