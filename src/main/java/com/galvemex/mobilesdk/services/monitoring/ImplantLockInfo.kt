package com.galvemex.mobilesdk.services.monitoring

/**
 * Implant Lock Information
 * @param lockState The current lock state of the implant.
 * @param unlockCount Number of times that the implant was unlocked.
 */
data class ImplantLockInfo(
    val lockState: ImplantLockState,
    val unlockCount: Long
)
