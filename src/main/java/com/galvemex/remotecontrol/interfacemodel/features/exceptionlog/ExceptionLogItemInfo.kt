package com.galvemex.remotecontrol.interfacemodel.features.exceptionlog

/**
 * Data class with exception log information.
 */
data class ExceptionLogItemInfo(
    val logItemSequenceNumber: Long,
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val bootLevel: Short,
    val taskId: Short,
    val osError: Short,
    val exception: DeviceObjectErrorCode,
    val dspErrorStatus: Long,
    val shannonSysErrorClass: Short,
    val shannonSysErrorCode: Short,
    val shannonSysErrorParam: Int
)
