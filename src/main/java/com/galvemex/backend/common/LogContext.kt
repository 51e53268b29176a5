/*
 * Describes a log's source: device, health interval, optional sequence number, reconstructed time.
 */
package com.galvemex.backend.common

data class LogContext (
    val deviceInfo: Device,
    val interval: HealthInterval,
    val sequenceNumber: Int?,
    val reconstructedTime: ReconstructedTime
)
