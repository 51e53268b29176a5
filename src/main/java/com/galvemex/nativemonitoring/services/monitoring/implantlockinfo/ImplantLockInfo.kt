package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo

/**
 * Information about the lock status of the implant system.
 *
 * @property implantLockState The lock state of the implant
 * @property unlockCount Number of unlocks
 */
public data class ImplantLockInfo(
public val implantLockState: ImplantLockState,
public val unlockCount: Long,
)
