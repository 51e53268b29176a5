package com.galvemex.remotecontrol.interfacemodel.features.exceptionlog

/**
 * A chunk of the exception log blob.
 */
data class ExceptionLogBlobChunkInfo (
    var chunks: MutableList<Short>
)
