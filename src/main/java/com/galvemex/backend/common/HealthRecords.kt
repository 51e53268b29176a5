/*
 * Holds a list of HealthRecord entries, which is null, not empty, when omitted.
 */
package com.galvemex.backend.common

data class HealthRecords<T : HealthValue>(
    val records: List<HealthRecord<T>>? = null
)
