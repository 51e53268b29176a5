/*
 * Pairs one health interval with its reconstructed time and log items.
 */
package com.galvemex.backend.common

data class Log(
    val interval: HealthInterval,
    val reconstructedTime: ReconstructedTime,
    val logItems: LogItems
)
