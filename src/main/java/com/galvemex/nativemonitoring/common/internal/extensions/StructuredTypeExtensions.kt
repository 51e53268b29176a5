/*
 * Turns supported structured log records into UUIDs built from selected fields of each record.
 * generateUUID checks the runtime type and forwards to that type's convertToUUID. Most of these
 * gather chosen fields into a list for convertListToUUID, reading value from wrapped enum-like
 * fields. LogBlobChunk and Histogram instead pass a single array to convertArrayToUUID. Fields
 * that are not gathered never reach the conversion.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.BatteryId
import com.galvemex.communicationtypes.generated.EventLogEntry
import com.galvemex.communicationtypes.generated.ExceptionLogItem
import com.galvemex.communicationtypes.generated.Histogram
import com.galvemex.communicationtypes.generated.IntervalLoggingConversationalClassificationV2
import com.galvemex.communicationtypes.generated.IntervalLoggingDirectionalityEngagement
import com.galvemex.communicationtypes.generated.LogBlobChunk
import com.galvemex.communicationtypes.generated.ProgramTransitionLogEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogMeanCurrentEntry
import com.galvemex.nativemonitoring.common.MonitoringError
import java.util.UUID

/**
 * Function to generate deterministic [UUID] from the [StructureType] value.
 */
internal fun <T : StructureType> T.generateUUID(): UUID {
    // Each supported type needs both a convertToUUID and a branch here; a StructureType missing
    // from this list falls to the else branch and throws MonitoringError.Internal instead of
    // returning.
    return when (this) {
        is EventLogEntry -> this.convertToUUID()
        is ExceptionLogItem -> this.convertToUUID()
        is LogBlobChunk -> this.convertToUUID()
        is Histogram -> this.convertToUUID()
        is IntervalLoggingDirectionalityEngagement -> this.convertToUUID()
        is IntervalLoggingConversationalClassificationV2 -> this.convertToUUID()
        is ProgramTransitionLogEntry -> this.convertToUUID()
        is ProgramTransitionLogMeanCurrentEntry -> this.convertToUUID()
        is BatteryId -> this.convertToUUID()
        else -> {
            throw MonitoringError.Internal("Cannot convert ${this::class.simpleName} to UUID. Make sure that convertToUUID is implemented.")
        }
    }
}

/**
 * Two entries with the same code, type value and time since boot give identical list input,
 * whatever their other fields hold.
 */
internal fun EventLogEntry.convertToUUID(): UUID {
    return listOf(
        this.eventCode,
        this.eventType.value,
        this.timeSinceBoot
    ).convertListToUUID()
}

internal fun ExceptionLogItem.convertToUUID(): UUID {
    return listOf(
        this.logItemSeqNr,
        this.bootCycleId,
        this.timeSinceBoot,
        this.bootLevel,
        this.taskId,
        this.osError,
        this.exception.value,
        this.dspErrorStatus,
        this.shannonSysErrorClass,
        this.shannonSysErrorCode,
        this.shannonSysErrorParam
    ).convertListToUUID()
}

/**
 * The chunk array alone is the input; no other field of the chunk is used.
 */
internal fun LogBlobChunk.convertToUUID(): UUID {
    return this.chunk.convertArrayToUUID()
}

/**
 * Only numericValues enters the conversion.
 */
internal fun Histogram.convertToUUID(): UUID {
    return this.numericValues.convertArrayToUUID()
}

internal fun IntervalLoggingDirectionalityEngagement.convertToUUID(): UUID {
    return listOf(
        this.frontDirEngagedLowCoherence,
        this.frontDirEngaged,
        this.leftDirEngaged,
        this.rightDirEngaged,
        this.backDirEngaged,
        this.noTargetDirEngaged,
        this.dirNotEngaged
    ).convertListToUUID()
}

internal fun IntervalLoggingConversationalClassificationV2.convertToUUID(): UUID {
    return listOf(
        this.classConvOneOnOne,
        this.classConvSmallGroup,
        this.classConvLargeGroup,
        this.classConvNoise,
        this.classNoise,
        this.classMusic,
        this.classQuiet,
        this.classAutoStereoZoom,
        this.backgroundMusic,
        this.mixedClass
    ).convertListToUUID()
}

/**
 * trigger, programType, context and bsocLevel contribute their value rather than the wrapper
 * object itself.
 */
internal fun ProgramTransitionLogEntry.convertToUUID(): UUID {
    return listOf(
        this.bootCycleId,
        this.timeSinceBoot,
        this.trigger.value,
        this.programType.value,
        this.context.value,
        this.bsocLevel.value
    ).convertListToUUID()
}

/**
 * Keyed on one field, so entries with equal previousProgramMeanCurrent give the same list input.
 */
internal fun ProgramTransitionLogMeanCurrentEntry.convertToUUID(): UUID {
    return listOf(this.previousProgramMeanCurrent).convertListToUUID()
}

/**
 * Single-field list; records sharing a batteryId give the same input.
 */
internal fun BatteryId.convertToUUID(): UUID {
    return listOf(this.batteryId).convertListToUUID()
}
