package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

/**
 * A memory partition of the device, as read via InfoType == LogicalPartitioningInfoMobile.
 */
data class LogicalPartitionInfo(
    val name: String,
    val absoluteAddress: Long,
    val size: Long,
)
