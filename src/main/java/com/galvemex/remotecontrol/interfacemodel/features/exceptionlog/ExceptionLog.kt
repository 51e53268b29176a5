package com.galvemex.remotecontrol.interfacemodel.features.exceptionlog

/**
 * Data class with a list of [ExceptionLogItemInfo]s and the blob chunks of the exception log.
 */
data class ExceptionLog (
    val items: List<ExceptionLogItemInfo>,
    val blob: List<ExceptionLogBlobChunkInfo>
)
