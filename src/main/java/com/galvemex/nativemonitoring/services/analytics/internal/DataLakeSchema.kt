/*
 * Wraps each generated data lake table model in a value class under one sealed interface, so any
 * of the ten archive tables can be held as one type and matched exhaustively with when. Each
 * wrapper answers the same question: what is the highest sequence number in its table. No state is
 * shared; every call scans the wrapped rows afresh.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011
import kotlin.jvm.JvmInline

/**
 * Typesafe wrapper for DataLake related Archive Data
 */
internal sealed interface DataLakeSchema {

    /**
     * Returns the largest sequence number over all rows of the wrapped table. Every implementation
     * uses maxOf, which throws NoSuchElementException on an empty table, so only call this on data
     * with at least one row.
     */
    fun getNewestSequenceNumber(): Int

    /**
     * A JvmInline value class holds exactly one property, so the model is usually passed unboxed,
     * but it is boxed whenever it is used through the DataLakeSchema type.
     */
    @JvmInline
    value class ProgramTransitionLogSchema(val data: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101) : DataLakeSchema {
        /**
         * Converts each row's number with toInt before comparing, so the maximum is taken over the
         * converted values; rows numbered 3, 9 and 5 give 9.
         */
        override fun getNewestSequenceNumber() =
            data.programTransitionLogTable.maxOf { it.programTransitionLogSequenceNumber.toInt() }
    }

    @JvmInline
    value class ProgramTransitionLogMeanCurrentSchema(val data: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100) : DataLakeSchema {
        override fun getNewestSequenceNumber() =
            data.programTransitionLogMeanCurrentTable.maxOf { it.programTransitionLogSequenceNumber.toInt() }
    }

    @JvmInline
    value class IntervalLoggingDirectionalityEngagementSchema(val data: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100) :
        DataLakeSchema {
        /**
         * This table's rows name the field sequenceNumber rather than carrying a table prefix, but
         * the per-row conversion is the same.
         */
        override fun getNewestSequenceNumber() =
            data.intervalLoggingDirectionalityEngagementTable.maxOf { it.sequenceNumber.toInt() }
    }

    @JvmInline
    value class IntervalLoggingHistogramSnrSchema(val data: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100) : DataLakeSchema {
        override fun getNewestSequenceNumber() =
            data.intervalLoggingHistogramSnrTable.maxOf { it.intervalLoggingSequenceNumber.toInt() }
    }

    @JvmInline
    value class IntervalLoggingHistogramNfeSchema(val data: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100) : DataLakeSchema {
        override fun getNewestSequenceNumber() =
            data.intervalLoggingHistogramNfeTable.maxOf { it.intervalLoggingSequenceNumber.toInt() }
    }

    @JvmInline
    value class ChargingPeriodsNtcTemperatureHistogramSchema(val data: SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100) : DataLakeSchema {
        override fun getNewestSequenceNumber() =
            data.chargingPeriodsNtcTemperatureHistogramTable.maxOf { it.sequenceNumber.toInt() }
    }

    @JvmInline
    value class IntervalLoggingConversationClassifierV2Schema(val data: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010) : DataLakeSchema {
        /**
         * The V2 name of the wrapper maps onto the conversational classification table model.
         */
        override fun getNewestSequenceNumber() =
            data.intervalLoggingConversationalClassificationTable.maxOf { it.intervalLoggingSequenceNumber.toInt() }
    }

    @JvmInline
    value class ExceptionLogBlobSchema(val data: SchemasMobileSdkMonitoringExceptionLogBlobTable010) : DataLakeSchema {
        /**
         * Unlike the wrappers above, this compares the raw sequence numbers in the model's own
         * type and calls toInt only on the winning value.
         */
        override fun getNewestSequenceNumber() =
            data.table.entries.maxOf { it.sequenceNumber }.toInt()
    }

    @JvmInline
    value class EventLogTableSchema(val data: SchemasMobileSdkMonitoringEventLogTable011) : DataLakeSchema {
        /**
         * Rows sit one level deeper here, under eventLogTable.eventLogTableEntries, and are
         * compared before conversion.
         */
        override fun getNewestSequenceNumber() =
            data.eventLogTable.eventLogTableEntries.maxOf { it.eventLogSequenceNumber }.toInt()
    }

    @JvmInline
    value class ExceptionLogSchema(val data: SchemasMobileSdkMonitoringExceptionLogTable011) : DataLakeSchema {
        /**
         * Follows the same compare-then-convert order as the event log, reading
         * exceptionLogTable.exceptionLogTableEntries.
         */
        override fun getNewestSequenceNumber() =
            data.exceptionLogTable.exceptionLogTableEntries.maxOf { it.exceptionLogSequenceNumber }.toInt()
    }
}
