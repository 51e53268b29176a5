package com.galvemex.mobilesdk.services.health

/**
 * Identifies the context in which a health record's value was captured.
 *
 * @property reconstructedTime The reconstructed timestamp. See [HealthReconstructedTime] for
 * details.
 * @property sequenceNumber A sequence number attached to each record, if any.
 * @property deviceInfo Raw data identifying the device associated with this record.
 */
data class HealthRecordContext(
    val interval: HealthInterval,
    val reconstructedTime: HealthReconstructedTime,
    val sequenceNumber: Int?,
    val deviceInfo: DeviceInfo,
)
