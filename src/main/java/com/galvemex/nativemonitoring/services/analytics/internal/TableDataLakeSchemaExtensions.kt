/*
 * Turns lists of AnalyticsArrayDeviceObject read-outs into generated data lake table models and
 * then into JSON text. Control enters at toDataLakeSchema, which picks a schema builder from the
 * list's deviceObjectId and wraps the result in the matching DataLakeSchema subtype;
 * toDataLakeJson later serializes that wrapper. Each schema builder stamps the caller's context
 * UUID, the read-out time and a fixed schemaId onto a table made by a list converter. Every list
 * converter goes through toDataLakeModels, which flattens the chunks and numbers each entry from
 * its chunk's startSequenceNumber, while per-entry mappers copy fields and translate device enums
 * into generated schema enums. No state is held in this file, so call order beyond
 * schema-then-JSON does not matter.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ErrorCode
import com.galvemex.communicationtypes.generated.EventLogEntry
import com.galvemex.communicationtypes.generated.EventLogType
import com.galvemex.communicationtypes.generated.ExceptionLogItem
import com.galvemex.communicationtypes.generated.Histogram
import com.galvemex.communicationtypes.generated.IntervalLoggingConversationalClassificationV2
import com.galvemex.communicationtypes.generated.IntervalLoggingDirectionalityEngagement
import com.galvemex.communicationtypes.generated.LogBlobChunk
import com.galvemex.communicationtypes.generated.ProgramTransitionLogContext
import com.galvemex.communicationtypes.generated.ProgramTransitionLogEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogMeanCurrentEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogTrigger
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.deviceObjectId

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.StringFormat
import kotlinx.serialization.encodeToString

/**
 * Serializes a wrapped schema into a JSON object with one key, the schema's schemaId value, whose
 * value is a one-element array holding the table model. For example, an event log schema whose
 * schemaId value is S becomes {"S":[{...}]}. The when is the return expression and has no else
 * branch, so adding a DataLakeSchema subtype stops compilation until a branch is added here.
 * Nothing is validated before encoding; any serializer failure from the format propagates to the
 * caller.
 */
internal fun DataLakeSchema.toDataLakeJson(): String {
    // The format is fetched from DataLakeJsonSerializerProvider on every call, and all ten schema
    // branches encode with whatever settings it supplies, so a change there changes every payload
    // shape at once.
    val json: StringFormat = DataLakeJsonSerializerProvider.provide()
    return when (this) {
        is DataLakeSchema.EventLogTableSchema -> {
            // The branches look identical but cannot be merged: encodeToString is a reified inline
            // function, so the serializer is chosen from the static type of the map, and only
            // inside each smart-cast branch does data have its concrete generated type. A
            // single-entry mutableMapOf yields exactly one top-level key, and listOf makes the
            // value an array of length one.
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.ExceptionLogSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.ExceptionLogBlobSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.IntervalLoggingHistogramNfeSchema -> {
            // The NFE, SNR and charging-period tables are all built from Histogram entries; in the
            // JSON they are told apart only by the schemaId their builders set, which becomes the
            // key here.
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.IntervalLoggingHistogramSnrSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.IntervalLoggingDirectionalityEngagementSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.IntervalLoggingConversationClassifierV2Schema -> {
            // The wrapper is named with ConversationClassifierV2, while the model inside is the
            // conversational classification table built by
            // toIntervalLoggingConversationalClassificationV2Schema; the key is still taken from
            // that model's schemaId.
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.ProgramTransitionLogSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.ProgramTransitionLogMeanCurrentSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
        is DataLakeSchema.ChargingPeriodsNtcTemperatureHistogramSchema -> {
            json.encodeToString(mutableMapOf(data.schemaId.value to listOf(data)))
        }
    }
}

/**
 * Kotlin has no checked exceptions, so this annotation only declares for callers in other
 * languages that MonitoringError.Internal can escape from the else branch below.
 */
@Throws(MonitoringError.Internal::class)
internal fun List<AnalyticsArrayDeviceObject<*>>.toDataLakeSchema(
    context: UUID,
    readOutDateTime: OffsetDateTime,
): DataLakeSchema {
    // Dispatch rests on the deviceObjectId extension property of the list, imported from the
    // common extensions, and the id alone decides which element type the list is assumed to hold.
    // Ids without a branch here fall to the else branch, which throws MonitoringError.Internal
    // with the id in its message, so nothing is produced for them and the caller must handle the
    // error.
    return when (deviceObjectId) {
        // Precondition: every element's content must be of the type this id implies. The casts are
        // unchecked because generic types are erased at runtime, so a mismatched list passes the
        // cast and only fails with a ClassCastException once a mapper reads an entry.
        DeviceObjectId.EVENT_LOG_TABLE -> DataLakeSchema.EventLogTableSchema(
            (this as List<AnalyticsArrayDeviceObject<EventLogEntry>>).toEventLogTableSchema(
                context,
                readOutDateTime
            )
        )

        // Each branch ties one id to one builder and one DataLakeSchema subtype; context and
        // readOutDateTime are forwarded unchanged, and the builder sets its own schemaId, so all
        // three must be kept in step when a table type is added.
        DeviceObjectId.EXCEPTION_LOG -> DataLakeSchema.ExceptionLogSchema(
            (this as List<AnalyticsArrayDeviceObject<ExceptionLogItem>>).toExceptionLogSchema(
                context,
                readOutDateTime
            )
        )

        DeviceObjectId.EXCEPTION_LOG_BLOB -> DataLakeSchema.ExceptionLogBlobSchema(
            (this as List<AnalyticsArrayDeviceObject<LogBlobChunk>>).toExceptionLogBlobTableSchema(
                context,
                readOutDateTime
            )
        )

        // Three ids, this one, the SNR table and the charging-period table, cast to a Histogram
        // list, so the same list would be accepted by any of their builders; only the id chooses
        // the target table and schemaId.
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> DataLakeSchema.IntervalLoggingHistogramNfeSchema(
            (this as List<AnalyticsArrayDeviceObject<Histogram>>).toIntervalLoggingHistogramNfeSchema(
                context,
                readOutDateTime
            )
        )

        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> DataLakeSchema.IntervalLoggingHistogramSnrSchema(
            (this as List<AnalyticsArrayDeviceObject<Histogram>>).toIntervalLoggingHistogramSnrSchema(
                context,
                readOutDateTime
            )
        )

        DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> DataLakeSchema.IntervalLoggingDirectionalityEngagementSchema(
            (this as List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>).toIntervalLoggingDirectionalityEngagementSchema(
                context,
                readOutDateTime
            )
        )

        // The conversational classification id carries a V2 suffix, and its element type is
        // IntervalLoggingConversationalClassificationV2; a list read with a different element
        // layout would still pass the unchecked cast.
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> {
            DataLakeSchema.IntervalLoggingConversationClassifierV2Schema(
                (this as List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>).toIntervalLoggingConversationalClassificationV2Schema(
                    context,
                    readOutDateTime,
                )
            )
        }

        // Program transition entries pass through two enum translations and two value unwraps
        // further down, so this branch is the one most likely to fail on an unexpected entry
        // shape.
        DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> DataLakeSchema.ProgramTransitionLogSchema(
            (this as List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>).toProgramTransitionLogSchema(
                context,
                readOutDateTime
            )
        )

        // The mean-current table is a separate id from the program transition table even though
        // both builders number entries the same way; the two lists are never merged here.
        DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> {
            DataLakeSchema.ProgramTransitionLogMeanCurrentSchema(
                (this as List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>).toProgramTransitionLogMeanCurrentSchema(
                    context,
                    readOutDateTime
                )
            )
        }

        DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> {
            DataLakeSchema.ChargingPeriodsNtcTemperatureHistogramSchema(
                (this as List<AnalyticsArrayDeviceObject<Histogram>>).toChargingPeriodsNtcTemperatureHistogramSchema(
                    context,
                    readOutDateTime,
                )
            )
        }

        else -> throw MonitoringError.Internal("Data lake schema wrapping is not supported for deviceObjectId: $deviceObjectId")
    }
}


/**
 * Public builder for the event log schema; the context UUID goes into hearingDeviceContextId and
 * the schemaId is a fixed generated constant, so every event log payload is keyed identically in
 * toDataLakeJson.
 */
fun List<AnalyticsArrayDeviceObject<EventLogEntry>>.toEventLogTableSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkMonitoringEventLogTable011 {
    return SchemasMobileSdkMonitoringEventLogTable011(
        hearingDeviceContextId = contextId,
        eventLogTable = this.toEventLogTable(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkMonitoringEventLogTable011.SchemaId.MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1
    )
}

/**
 * Same pattern for the exception log: the caller's UUID and read-out time are stored unchanged,
 * and entries are numbered by toExceptionLogTable.
 */
fun List<AnalyticsArrayDeviceObject<ExceptionLogItem>>.toExceptionLogSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkMonitoringExceptionLogTable011 {
    return SchemasMobileSdkMonitoringExceptionLogTable011(
        hearingDeviceContextId = contextId,
        exceptionLogTable = this.toExceptionLogTable(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkMonitoringExceptionLogTable011.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1
    )
}

/**
 * Unlike its siblings, this generated model names its fields contextId and table rather than
 * hearingDeviceContextId and a table-specific name; the values passed are of the same kinds as in
 * the other builders.
 */
fun List<AnalyticsArrayDeviceObject<LogBlobChunk>>.toExceptionLogBlobTableSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkMonitoringExceptionLogBlobTable010 {
    return SchemasMobileSdkMonitoringExceptionLogBlobTable010(
        contextId = contextId,
        table = this.toExceptionLogBlobTable(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkMonitoringExceptionLogBlobTable010.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0
    )
}

/**
 * The NFE schema receives a plain list of items, not a wrapper table object as the event and
 * exception schemas do; the generated model decides that shape.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramNfeSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100 {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100(
        hearingDeviceContextId = contextId,
        intervalLoggingHistogramNfeTable = this.toIntervalLoggingHistogramNfeTableList(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period0Period0
    )
}

/**
 * Same shape as the NFE builder and fed from the same Histogram type; only the item types and the
 * schemaId differ, and that schemaId is what separates the two payloads in the JSON key.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramSnrSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100 {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100(
        hearingDeviceContextId = contextId,
        intervalLoggingHistogramSnrTable = this.toIntervalLoggingHistogramSnrTableList(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period0Period0
    )
}

/**
 * Builds the directionality engagement schema; each item's entry data comes from
 * toDataLakeDirectionalityEngagementTableEntryData, which copies the engagement fields one to one.
 */
fun List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>.toIntervalLoggingDirectionalityEngagementSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100 {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100(
        hearingDeviceContextId = contextId,
        intervalLoggingDirectionalityEngagementTable = this.toIntervalLoggingDirectionalityEngagementTableList(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period0Period0
    )
}

/**
 * Arguments are named, so the different order here compared with the other builders has no effect
 * on the result.
 */
fun List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>.toIntervalLoggingConversationalClassificationV2Schema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010 {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010(
        hearingDeviceContextId = contextId,
        readOutDateTime = readOutDateTime,
        intervalLoggingConversationalClassificationTable = this.toIntervalLoggingConversationalClassificationV2TableList(),
        schemaId = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period1Period0
    )
}

/**
 * Builds the program transition schema; the list converter narrows and rewidens each sequence
 * number, so only values in Int range reach the item unchanged.
 */
fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>.toProgramTransitionLogSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101 {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101(
        hearingDeviceContextId = contextId,
        programTransitionLogTable = this.toProgramTransitionLogTableList(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1
    )
}

/**
 * Builds the mean-current schema; each item carries only the previous program's mean current
 * besides its sequence number.
 */
fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>.toProgramTransitionLogMeanCurrentSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100 {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100(
        hearingDeviceContextId = contextId,
        programTransitionLogMeanCurrentTable = this.toProgramTransitionLogMeanCurrentTableList(),
        readOutDateTime = readOutDateTime,
        schemaId = SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period0Period0
    )
}

/**
 * Builds the charging-period histogram schema from Histogram entries; the trailing comma and blank
 * line are formatting only.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toChargingPeriodsNtcTemperatureHistogramSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
): SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100 {
    return SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100(
        hearingDeviceContextId = contextId,
        chargingPeriodsNtcTemperatureHistogramTable = this.toChargingPeriodsNtcTemperatureHistogramTableList(),
        readOutDateTime = readOutDateTime,

        schemaId = SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period0Period0,
    )
}

/**
 * Numbers each event entry with its absolute position from toDataLakeModels and keeps the number
 * as a Long, which is what the event entry model takes, so no narrowing happens on this path.
 */
fun List<AnalyticsArrayDeviceObject<EventLogEntry>>.toEventLogTable(): ComponentsHearingDeviceEventLogTable014 {
    return ComponentsHearingDeviceEventLogTable014(
        eventLogTableEntries = this.toDataLakeModels { entry, index ->
            entry.toDataLakeEventLogTableEntry(eventLogSequenceNumber = index)
        }
    )
}

/**
 * The Long sequence number becomes the exception entry's exceptionLogSequenceNumber, even though
 * the mapper's parameter is called eventLogSequenceNumber.
 */
fun List<AnalyticsArrayDeviceObject<ExceptionLogItem>>.toExceptionLogTable(): ComponentsHearingDeviceExceptionLogTable013 {
    return ComponentsHearingDeviceExceptionLogTable013(
        exceptionLogTableEntries = this.toDataLakeModels { entry, index ->
            entry.toDataLakeExceptionLogTableEntry(eventLogSequenceNumber =index)
        }
    )
}

/**
 * Blob chunks are numbered like log entries: each chunk element gets its own sequence number from
 * toDataLakeModels, with no narrowing.
 */
fun List<AnalyticsArrayDeviceObject<LogBlobChunk>>.toExceptionLogBlobTable(): ComponentsHearingDeviceExceptionLogBlobTable010 {
    return ComponentsHearingDeviceExceptionLogBlobTable010(
        entries = this.toDataLakeModels { entry, index ->
            entry.toDataLakeExceptionLogBlogTableEntry(sequenceNumber = index)
        }
    )
}

/**
 * The NFE item stores an Int, so the Long from toDataLakeModels is narrowed with toInt; numbers up
 * to Int.MAX_VALUE pass unchanged, and larger ones keep only their low 32 bits.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramNfeTableList(): List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toDataLakeHistogramNfeTable(sequenceNumber = index.toInt())
    }
}

/**
 * Pairs one histogram with its sequence number; the histogram's values are converted separately by
 * toDataLakeHistogramNfeTableEntryData.
 */
fun Histogram.toDataLakeHistogramNfeTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem(
        intervalLoggingSequenceNumber = sequenceNumber,
        intervalLoggingHistogramNfeEntryData = this.toDataLakeHistogramNfeTableEntryData()
    )
}

/**
 * Same narrowing as the NFE list: the SNR item also takes an Int sequence number.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramSnrTableList(): List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toDataLakeHistogramSnrTable(sequenceNumber = index.toInt())
    }
}

/**
 * Pairs one histogram with its sequence number under the SNR field names; the values come from
 * toDataLakeHistogramSnrTableEntryData.
 */
fun Histogram.toDataLakeHistogramSnrTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem(
        intervalLoggingSequenceNumber = sequenceNumber,
        intervalLoggingHistogramSnrEntryData = this.toDataLakeHistogramSnrTableEntryData()
    )
}

/**
 * The directionality item takes an Int, so the sequence number is narrowed here as in the
 * histogram lists.
 */
fun List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>.toIntervalLoggingDirectionalityEngagementTableList(): List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toDataLakeDirectionalityEngagementTable(sequenceNumber = index.toInt())
    }
}

/**
 * This generated item uses the short field names sequenceNumber and entryData rather than names
 * prefixed with the table name.
 */
fun IntervalLoggingDirectionalityEngagement.toDataLakeDirectionalityEngagementTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItem {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItem(
        sequenceNumber = sequenceNumber,
        entryData = this.toDataLakeDirectionalityEngagementTableEntryData()
    )
}

/**
 * Narrows the sequence number to Int for the conversational classification item, following the
 * same rule as the other Int-numbered tables.
 */
fun List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>.toIntervalLoggingConversationalClassificationV2TableList(): List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toIntervalLoggingConversationalClassificationV2TableEntry(sequenceNumber = index.toInt())
    }
}

/**
 * Pairs the classification data with its sequence number; the data mapper copies each class field
 * under the same name.
 */
fun IntervalLoggingConversationalClassificationV2.toIntervalLoggingConversationalClassificationV2TableEntry(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItem {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItem(
        intervalLoggingSequenceNumber = sequenceNumber,
        intervalLoggingConversationalClassification = this.toIntervalLoggingConversationalClassificationV2TableEntryData()
    )
}

/**
 * The number is narrowed to Int here and widened back to Long in toDataLakeProgramTransitionTable,
 * so the item's Long field only ever receives values in Int range; for example a position of 2^32
 * plus 5 arrives as 5.
 */
fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>.toProgramTransitionLogTableList(): List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toDataLakeProgramTransitionTable(sequenceNumber = index.toInt())
    }
}

/**
 * Widens the Int back to Long because the generated item declares a Long sequence number; the
 * entry data is built by toDataLakeProgramTransitionTableEntryData.
 */
fun ProgramTransitionLogEntry.toDataLakeProgramTransitionTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem(
        programTransitionLogSequenceNumber = sequenceNumber.toLong(),
        programTransitionLogTableEntryData = this.toDataLakeProgramTransitionTableEntryData()
    )
}

/**
 * Same narrowing and rewidening round trip as the program transition list, for the mean-current
 * table.
 */
fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>.toProgramTransitionLogMeanCurrentTableList(): List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toDataLakeProgramTransitionLogMeanCurrentTable(sequenceNumber = index.toInt())
    }
}

/**
 * Widens the sequence number to the Long the generated item expects and attaches the mean-current
 * entry data.
 */
fun ProgramTransitionLogMeanCurrentEntry.toDataLakeProgramTransitionLogMeanCurrentTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItem(
        programTransitionLogSequenceNumber = sequenceNumber.toLong(),
        programTransitionLogMeanCurrentTableEntryData = this.toDataLakeProgramTransitionMeanCurrentTableEntryData()
    )
}

/**
 * Narrows the sequence number to Int for the charging-period item, like the other histogram lists.
 */
fun List<AnalyticsArrayDeviceObject<Histogram>>.toChargingPeriodsNtcTemperatureHistogramTableList(): List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItem> {
    return this.toDataLakeModels { entry, index ->
        entry.toChargingPeriodsNtcTemperatureHistogramTable(sequenceNumber = index.toInt())
    }
}

/**
 * Pairs the histogram with its number using this model's short field names sequenceNumber and
 * entryData.
 */
fun Histogram.toChargingPeriodsNtcTemperatureHistogramTable(sequenceNumber: Int): SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItem {
    return SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItem(
        sequenceNumber = sequenceNumber,
        entryData = this.toDataLakeChargingPeriodsNtcTemperatureHistogramEntryData(),
    )
}

// Generic version of extension function for all supported table types.
fun <Source : StructureType, Target> List<AnalyticsArrayDeviceObject<Source>>.toDataLakeModels(
    map: (Source, Long) -> Target
): List<Target> {
    // Concatenates the chunks in list order without sorting or removing duplicates, so output
    // order follows input order, overlapping chunks produce repeated sequence numbers, and gaps
    // between chunks stay as gaps. An empty list, or chunks with empty content, contribute no
    // entries, and the caller's map function decides how each entry and its number become a target
    // model.
    return flatMap { arrayDeviceObject ->
        val startSequenceNumber = arrayDeviceObject.startSequenceNumber
        // Each entry's number is its chunk's startSequenceNumber plus its position within that
        // chunk. Example: a chunk starting at 10 with three entries followed by a chunk starting
        // at 13 with one entry gives 10, 11, 12 and 13. The addition happens before the conversion
        // to Long.
        arrayDeviceObject.content.mapIndexed { contentIndex, logEntry ->
            map(logEntry, (startSequenceNumber + contentIndex).toLong())
        }
    }
}

/**
 * Wraps one event entry with its sequence number; the entry's own fields are converted by
 * toDataLakeEventLogTableEntryData.
 */
fun EventLogEntry.toDataLakeEventLogTableEntry(eventLogSequenceNumber: Long): ComponentsHearingDeviceEventLogTable014EventLogTableEntry {
    return ComponentsHearingDeviceEventLogTable014EventLogTableEntry(
        eventLogSequenceNumber = eventLogSequenceNumber,
        eventLogTableEntryData = this.toDataLakeEventLogTableEntryData()
    )
}

/**
 * Wraps one exception item with its sequence number; the item's fields are converted by the
 * ExceptionLogItem overload of toDataLakeEventLogTableEntryData.
 */
fun ExceptionLogItem.toDataLakeExceptionLogTableEntry(eventLogSequenceNumber: Long): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry {
    return ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry(
        exceptionLogSequenceNumber = eventLogSequenceNumber,
        exceptionLogTableEntryData = this.toDataLakeEventLogTableEntryData()
    )
}

/**
 * timeSinceBoot and eventCode pass through unchanged; only eventType is translated, through
 * toDataLakeEventType, so an event type without a mapping branch cannot compile rather than fail
 * at runtime.
 */
fun EventLogEntry.toDataLakeEventLogTableEntryData(): ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData {
    return ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData(
        timeSinceBoot = timeSinceBoot,
        eventType = eventType.toDataLakeEventType(),
        eventCode = eventCode,
    )
}

/**
 * Mostly a field-by-field copy: logItemSeqNr lands in logItemSequenceNumber, bootCycleId in
 * bootCycleID, and exception is translated by toDataLakeExceptionCode. The remaining status and
 * error fields are copied without range checks, so whatever the device reported is what the table
 * receives.
 */
fun ExceptionLogItem.toDataLakeEventLogTableEntryData(): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData {
    return ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData(
        logItemSequenceNumber = this.logItemSeqNr,
        bootCycleID = this.bootCycleId,
        timeSinceBoot = this.timeSinceBoot,
        bootLevel = this.bootLevel,
        taskId = this.taskId,
        osError = this.osError,
        exception = this.exception.toDataLakeExceptionCode(),
        dspErrorStatus = this.dspErrorStatus,
        shannonSysErrorClass = this.shannonSysErrorClass,
        shannonSysErrorCode = this.shannonSysErrorCode,
        shannonSysErrorParam = this.shannonSysErrorParam,
    )
}

/**
 * The suppression only silences a static-analysis rule about branch count; the function is a flat
 * lookup table with no logic beyond the match.
 */
@Suppress("CyclomaticComplexMethod")
fun EventLogType.toDataLakeEventType(): ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType {
    // Translates each device event type into a generated schema enum constant. The when has no
    // else branch, so every EventLogType value needs a branch and a new device constant stops
    // compilation here until it is given a target. Targets fall into blocks, 0 to 10, 100 to 102,
    // 200 to 211, 300, 400 to 409 and 500 to 501, so they cannot be derived from a constant's
    // position.
    return when (this) {
        EventLogType.SYSTEM_INTERNAL -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._0
        EventLogType.SYSTEM_BOOTUP -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._1
        EventLogType.SYSTEM_SHUTDOWN -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._2
        EventLogType.SYSTEM_REBOOT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._3
        EventLogType.SYSTEM_EXCEPTION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._4
        EventLogType.SYSTEM_POWERED_INTERNALLY -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._5
        EventLogType.SYSTEM_POWERED_EXTERNALLY -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._6
        EventLogType.SYSTEM_ASSERTION_VIOLATION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._7
        EventLogType.SYSTEM_ENTER_FLIGHT_MODE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._8
        EventLogType.SYSTEM_LOG_NVM_CORRUPTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._9
        EventLogType.SYSTEM_LOG_MAX_ENTRIES_PER_BOOTCYCLE_REACHED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._10
        // The target numbering jumps here from 10 to 100, starting a new block of three.
        EventLogType.KRAFTWERK_CHARGING_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._100
        EventLogType.KRAFTWERK_CHARGING_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._101
        EventLogType.KRAFTWERK_BATTERY_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._102
        // Another jump, from 102 to 200; this block runs contiguously to 211.
        EventLogType.SECURITY_SSMP_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._200
        EventLogType.SECURITY_IMAGE_SIGNATURE_VERIFICATION_FAILED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._201
        EventLogType.SECURITY_GESTURE_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._202
        EventLogType.SECURITY_GESTURE_PERFORMED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._203
        EventLogType.SECURITY_GESTURE_TIMEOUT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._204
        EventLogType.SECURITY_GESTURE_USER_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._205
        EventLogType.SECURITY_ASSOCIATION_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._206
        EventLogType.SECURITY_ASSOCIATION_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._207
        EventLogType.SECURITY_SECURE_SESSION_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._208
        EventLogType.SECURITY_SECURE_SESSION_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._209
        EventLogType.SECURITY_NLW2_TRIGGER_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._210
        EventLogType.SECURITY_NLW2_TRIGGER_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._211
        // A block holding a single value, 300.
        EventLogType.SENSOR_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._300
        // The next block starts at 400 and runs contiguously to 409.
        EventLogType.SHANNONP_CHARGING_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._400
        EventLogType.SHANNONP_BATTERY_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._401
        EventLogType.SHANNONP_CHARGING_INFO -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._402
        EventLogType.SHANNONP_FULLY_CHARGED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._403
        EventLogType.SHANNONP_AUTO_RECHARGE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._404
        EventLogType.SHANNONP_CAPACITY_UPDATE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._405
        EventLogType.SHANNONP_PMIC_START_CAUSE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._406
        EventLogType.SHANNONP_WALL_CLOCK_TIME_NOT_SYNCHRONIZED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._407
        EventLogType.SHANNONP_WALL_CLOCK_TIME_BEST_EFFORT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._408
        EventLogType.SHANNONP_WALL_CLOCK_TIME_SYNCHRONIZED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._409
        // The last block holds 500 and 501.
        EventLogType.MINSKY_UNEXPECTED_RESET -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._500
        EventLogType.MINSKY_SURVEILLANCE_EXCEPTION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._501
    }
}

/**
 * Suppressed for the same reason as the event type mapping: a long flat lookup table.
 */
@Suppress("CyclomaticComplexMethod")
fun ErrorCode.toDataLakeExceptionCode(): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception {
    // Translates a device ErrorCode into the generated exception constant. As with the event
    // types, there is no else branch, so every ErrorCode value must appear; a missing one fails
    // compilation, not serialization.
    return when (this) {
        // NONE to UNKNOWN_ID map contiguously onto 0 to 11.
        ErrorCode.NONE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._0
        ErrorCode.QUEUE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._1
        ErrorCode.MEMORY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._2
        ErrorCode.TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._3
        ErrorCode.SEQUENCE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._4
        ErrorCode.CRC -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._5
        ErrorCode.ID -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._6
        ErrorCode.RX_IF -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._7
        ErrorCode.VERSION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._8
        ErrorCode.LENGTH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._9
        ErrorCode.DESTINATION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._10
        ErrorCode.UNKNOWN_ID -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._11
        // From here the numbers restart at 129, not 12, and run contiguously up to 162.
        ErrorCode.EXCEPTION_T_NO_MEMORY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._129
        ErrorCode.EXCEPTION_T_INVALID_DATA_ACCESS -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._130
        ErrorCode.EXCEPTION_T_UNEXPECTED_HW_STATE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._131
        ErrorCode.EXCEPTION_T_ILLEGAL_CONFIGURATION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._132
        ErrorCode.EXCEPTION_T_MPO_PROTECTION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._133
        ErrorCode.EXCEPTION_T_SW_TIMER_RELEASE_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._134
        ErrorCode.EXCEPTION_T_WD_RELOAD_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._135
        ErrorCode.EXCEPTION_T_DSP_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._136
        ErrorCode.EXCEPTION_T_IRQ_WITHOUT_HANDLER -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._137
        ErrorCode.EXCEPTION_T_CHAINED_ALLOC_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._138
        ErrorCode.EXCEPTION_T_DAC_INITIALIZATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._139
        ErrorCode.EXCEPTION_T_REGPROT_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._140
        ErrorCode.EXCEPTION_T_MUTUALLY_EXCLUSIVE_HIBAN_UC -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._141
        ErrorCode.EXCEPTION_T_WATCHDOG_CALLBACK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._142
        ErrorCode.EXCEPTION_T_DLL_SMI_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._143
        ErrorCode.EXCEPTION_T_FILE_OPENCLOSE_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._144
        ErrorCode.EXCEPTION_T_FILE_ACCESS_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._145
        ErrorCode.EXCEPTION_T_INSTANCE_NOT_INITIALIZED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._146
        ErrorCode.EXCEPTION_T_CP_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._147
        ErrorCode.EXCEPTION_T_ILLEGAL_RAM_WRITE_DETECTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._148
        ErrorCode.EXCEPTION_T_SUPERVISED_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._149
        ErrorCode.EXCEPTION_T_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._150
        ErrorCode.EXCEPTION_T_GMR_UNKNOWN_POWER_PIN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._151
        ErrorCode.EXCEPTION_T_SYSTICK_IMPOSSIBLE_RELOAD -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._152
        ErrorCode.EXCEPTION_T_MAIN_WAIT_ON_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._153
        ErrorCode.EXCEPTION_T_ASSERT_HALT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._154
        ErrorCode.EXCEPTION_T_CADC_BUSY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._155
        ErrorCode.EXCEPTION_T_SHUTDOWN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._156
        ErrorCode.EXCEPTION_T_POWER_CYCLE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._157
        ErrorCode.EXCEPTION_T_INVALID_TUNING -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._158
        ErrorCode.EXCEPTION_T_HIBAN_COMMON_Q_FULL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._159
        ErrorCode.EXCEPTION_T_MARCONI_POWER_FAIL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._160
        ErrorCode.EXCEPTION_T_MARCONI_OTHER_FAILS -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._161
        ErrorCode.EXCEPTION_T_HI_CTRL_Q_FULL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._162
        // 162 is followed by 165; no ErrorCode in this table maps to 163 or 164.
        ErrorCode.EXCEPTION_T_DSP_ACCESS_WHILE_MUTE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._165
        ErrorCode.EXCEPTION_T_BWNC_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._166
        ErrorCode.EXCEPTION_T_AZC_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._167
        ErrorCode.EXCEPTION_T_HARD_FAULT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._168
        ErrorCode.EXCEPTION_T_AUDIO_PATH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._169
        ErrorCode.EXCEPTION_T_MARCONI_SMI_RESET_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._170
        ErrorCode.EXCEPTION_T_MARCONI_HOST_ASSERT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._171
        ErrorCode.EXCEPTION_T_DSP_PARAM_UPDATE_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._172
        ErrorCode.EXCEPTION_T_OS_ERR_STACK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._173
        ErrorCode.EXCEPTION_T_OS_ERR_OTHER -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._174
        // 174 is followed by 176; no ErrorCode in this table maps to 175.
        ErrorCode.EXCEPTION_T_ACCEL_INITIALIZATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._176
        ErrorCode.EXCEPTION_T_ACCEL_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._177
        ErrorCode.EXCEPTION_T_DSPMBOX -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._178
        ErrorCode.EXCEPTION_T_DSP_RAMP_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._179
        ErrorCode.EXCEPTION_T_VNVM_NOT_OK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._180
        ErrorCode.EXCEPTION_T_NMI -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._181
        ErrorCode.EXCEPTION_T_SHANNON_NOT_STARTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._182
        ErrorCode.EXCEPTION_T_SHANNON_HOST_ASSERT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._183
        ErrorCode.EXCEPTION_T_OVERVOLTAGE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._184
        ErrorCode.EXCEPTION_T_BLUETOOTH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._185
        ErrorCode.EXCEPTION_T_TRANSACTIONALITY_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._186
        ErrorCode.EXCEPTION_T_ACCESS_CONTROL_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._187
        ErrorCode.EXCEPTION_T_GHZ24_GENERAL_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._188
        ErrorCode.EXCEPTION_T_GHZ24_COMMUNICATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._189
        ErrorCode.EXCEPTION_T_SHANNON_UNEXPECTED_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._190
        ErrorCode.EXCEPTION_T_ERR_HEAP -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._191
        ErrorCode.EXCEPTION_T_DEBUG_EXCEPTION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._192
        ErrorCode.EXCEPTION_T_NVM_ERROR_BATTERY_TOO_LOW -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._193
        ErrorCode.EXCEPTION_T_FILE_CRC_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._194
        ErrorCode.EXCEPTION_T_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._195
        ErrorCode.EXCEPTION_T_SPD -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._196
        ErrorCode.EXCEPTION_T_BOOT_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._197
        ErrorCode.EXCEPTION_T_WATCHDOG_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._198
        ErrorCode.EXCEPTION_T_PERIPHERAL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._199
        // The run continues without gaps from 176 to 205.
        ErrorCode.EXCEPTION_T_MINSKY_RESET_LOOP -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._200
        ErrorCode.EXCEPTION_T_MINSKY_NOT_STARTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._201
        ErrorCode.EXCEPTION_T_FILE_AUTHENTICITY_CHECK_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._202
        ErrorCode.EXCEPTION_T_MINSKY_NVM_POWER_UP_FAILURE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._203
        ErrorCode.EXCEPTION_T_DLL_SMI1_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._204
        ErrorCode.EXCEPTION_T_DLL_SMI3_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._205
        // UNKNOWN maps to 255, separate from the range that ends at 205.
        ErrorCode.UNKNOWN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._255
    }
}

/**
 * Wraps one blob chunk with its sequence number, which stays a Long on this path.
 */
fun LogBlobChunk.toDataLakeExceptionLogBlogTableEntry(sequenceNumber: Long): ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry {
    return ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry(
        sequenceNumber = sequenceNumber,
        entryData = toDataLakeExceptionLogBlogTableEntryData()
    )
}

/**
 * Each element of chunk is converted with toInt one by one, keeping order and count, because the
 * generated entry data holds a list of Int.
 */
fun LogBlobChunk.toDataLakeExceptionLogBlogTableEntryData(): ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData {
    return ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData(
        entries = this.chunk.map { it.toInt() }
    )
}

/**
 * numericValues is turned into a List with toList because the generated NFE entry data takes a
 * List; no values are scaled or filtered.
 */
fun Histogram.toDataLakeHistogramNfeTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData(
        numericValues = this.numericValues.toList()
    )
}

/**
 * Same conversion as the NFE mapper, under the SNR model's types.
 */
fun Histogram.toDataLakeHistogramSnrTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData(
        numericValues = this.numericValues.toList()
    )
}

/**
 * Same conversion again, but the charging-period model names its field entries rather than
 * numericValues.
 */
fun Histogram.toDataLakeChargingPeriodsNtcTemperatureHistogramEntryData(): SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData {
    return SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData(
        entries = this.numericValues.toList(),
    )
}

/**
 * Copies the seven engagement fields one to one under the target's longer names; the values pass
 * unconverted even though the target names end in InSeconds, so whatever unit the device fields
 * use is what the table receives.
 */
fun IntervalLoggingDirectionalityEngagement.toDataLakeDirectionalityEngagementTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData(
        frontDirectionEngagementWithLowCoherenceInSeconds = frontDirEngagedLowCoherence,
        frontDirectionEngagementInSeconds = frontDirEngaged,
        leftDirectionEngagementInSeconds = leftDirEngaged,
        rightDirectionEngagementInSeconds = rightDirEngaged,
        backDirectionEngagementInSeconds = backDirEngaged,
        noTargetDirectionEngagementInSeconds = noTargetDirEngaged,
        notEngagedInSeconds = dirNotEngaged,

        )
}

/**
 * Copies the ten classification fields one to one under identical names, with no conversion or
 * normalization.
 */
fun IntervalLoggingConversationalClassificationV2.toIntervalLoggingConversationalClassificationV2TableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification {
    return SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification(
        classConvOneOnOne = classConvOneOnOne,
        classConvSmallGroup = classConvSmallGroup,
        classConvLargeGroup = classConvLargeGroup,
        classConvNoise = classConvNoise,
        classNoise = classNoise,
        classMusic = classMusic,
        classQuiet = classQuiet,
        classAutoStereoZoom = classAutoStereoZoom,
        backgroundMusic = backgroundMusic,
        mixedClass = mixedClass,
    )
}

/**
 * Copies bootCycleId and timeSinceBoot, translates trigger and context through their mapping
 * functions, and unwraps programType and bsocLevel to their value properties, so the table stores
 * raw values rather than the wrapper types.
 */
fun ProgramTransitionLogEntry.toDataLakeProgramTransitionTableEntryData(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData(
        bootCycleId = this.bootCycleId,
        timeSinceBoot = this.timeSinceBoot,
        trigger = this.trigger.toDataLakeTrigger(),
        programType = this.programType.value,
        context = this.context.toDataLakeContext(),
        batteryStateOfCharge = this.bsocLevel.value,
    )
}

/**
 * Only previousProgramMeanCurrent is carried over; it is copied without conversion.
 */
fun ProgramTransitionLogMeanCurrentEntry.toDataLakeProgramTransitionMeanCurrentTableEntryData(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData {
    return SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData(
        previousProgramMeanCurrent = this.previousProgramMeanCurrent
    )
}

/**
 * Suppressed for the same reason as the other lookup tables.
 */
@Suppress("CyclomaticComplexMethod")
fun ProgramTransitionLogTrigger.toDataLakeTrigger(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger {
    // Maps each program transition trigger to a generated constant. The targets here run
    // contiguously from 0 to 21 in the listed order, and, with no else branch, a new trigger value
    // stops compilation until a branch is added.
    return when (this) {
        // HD_INITIAL_TRANSITION takes 0, the start of the contiguous run.
        ProgramTransitionLogTrigger.HD_INITIAL_TRANSITION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._0
        ProgramTransitionLogTrigger.HD_AUTOMAT_MUSIC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._1
        ProgramTransitionLogTrigger.HD_AUTOMAT_CAR -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._2
        ProgramTransitionLogTrigger.HD_AUTOMAT_ASZ -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._3
        ProgramTransitionLogTrigger.HD_AUTOMAT_DNN -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._4
        ProgramTransitionLogTrigger.HD_AUTOMAT_MIXED -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._5
        ProgramTransitionLogTrigger.HD_AAS -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._6
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_TIMEOUT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._7
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_WARNING_LEVEL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._8
        ProgramTransitionLogTrigger.UI_TOGGLE_BUTTON -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._9
        ProgramTransitionLogTrigger.UI_REMOTE_CONTROL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._10
        ProgramTransitionLogTrigger.UI_DOUBLE_TAP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._11
        ProgramTransitionLogTrigger.SAM_DIRECT_ACTIVATION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._12
        ProgramTransitionLogTrigger.HP_ACTIVATE -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._13
        // The ENTER_ triggers take 14 to 16, between the SAM_DIRECT_ACTIVATION and HP_ACTIVATE
        // values and the HD_QUICK_SYNC value.
        ProgramTransitionLogTrigger.ENTER_CHARGER -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._14
        ProgramTransitionLogTrigger.ENTER_SHUTDOWN -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._15
        ProgramTransitionLogTrigger.ENTER_FITTING -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._16
        ProgramTransitionLogTrigger.HD_QUICK_SYNC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._17
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_CONTRA -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._18
        ProgramTransitionLogTrigger.SAM_TOGGLE_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._19
        ProgramTransitionLogTrigger.SAM_HOME_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._20
        // HP_BUTTON_ACTION takes 21, the end of the run.
        ProgramTransitionLogTrigger.HP_BUTTON_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._21
    }
}

/**
 * Maps each program transition context to a generated constant; unlike the other mappers it
 * carries no suppression, being short enough for the static-analysis rule.
 */
fun ProgramTransitionLogContext.toDataLakeContext(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context {
    // Targets run contiguously from 0 to 12 in the listed order; there is no else branch, so every
    // ProgramTransitionLogContext value must be listed here.
    return when (this) {
        ProgramTransitionLogContext.STATIC_MAIN_AUTOMAT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._0
        ProgramTransitionLogContext.STATIC_MANUAL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._1
        ProgramTransitionLogContext.STATIC_CUSTOM_SCENARIO -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._2
        ProgramTransitionLogContext.DYNAMIC_MEDIA_STREAMER -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._3
        ProgramTransitionLogContext.DYNAMIC_A2DP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._4
        ProgramTransitionLogContext.DYNAMIC_HFP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._5
        ProgramTransitionLogContext.DYNAMIC_VOICE_ASSIST -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._6
        ProgramTransitionLogContext.DYNAMIC_AIR_STREAM_MIC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._7
        ProgramTransitionLogContext.DYNAMIC_ROGER_ADULT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._8
        ProgramTransitionLogContext.DYNAMIC_ROGER_SCHOOL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._9
        ProgramTransitionLogContext.NON_TOGGLE_OAP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._10
        ProgramTransitionLogContext.NON_TOGGLE_TFM -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._11
        // DYNAMIC_BLE_AUDIO_BROADCAST takes 12, the last value of the run.
        ProgramTransitionLogContext.DYNAMIC_BLE_AUDIO_BROADCAST -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._12
    }
}
