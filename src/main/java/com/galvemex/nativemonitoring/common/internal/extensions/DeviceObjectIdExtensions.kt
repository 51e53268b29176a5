/*
 * Maps device object ids to the schema id string of their generated datalake model. The getter is
 * a lookup with no state: eleven ids have a fixed mapping, and any other id throws
 * MonitoringError.Internal. Callers must therefore only ask for ids listed here, or be ready to
 * handle that error.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringBatteryId010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * Computed on each access, with no caching; the result is the value of the SchemaId entry in the
 * matching generated model class.
 */
internal val DeviceObjectId.schemaId: String
    get() {
        return when (this) {
            DeviceObjectId.EVENT_LOG_TABLE -> SchemasMobileSdkMonitoringEventLogTable010.SchemaId.MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period0.value
            // EXCEPTION_LOG and EXCEPTION_LOG_BLOB on the next line map to two different models,
            // so each id resolves to its own schema id.
            DeviceObjectId.EXCEPTION_LOG -> SchemasMobileSdkMonitoringExceptionLogTable011.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1.value
            DeviceObjectId.EXCEPTION_LOG_BLOB -> SchemasMobileSdkMonitoringExceptionLogBlobTable010.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0.value
            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period0Period0.value
            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period0Period0.value
            DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period0Period0.value
            // Only the V2 conversational classification id has a branch; any other conversational
            // classification id falls to the else and throws.
            DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period1Period0.value
            DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period0.value
            DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period0Period0.value
            DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period0Period0.value
            // To support a new id, add a branch here and import its generated model; otherwise the
            // else branch throws at runtime, because the compiler does not flag the missing case.
            DeviceObjectId.BATTERY_ID -> SchemasMobileSdkMonitoringBatteryId010.SchemaId.MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0.value
            else -> throw MonitoringError.Internal("Cannot get schemaId for $this. Make sure that the schemaId is defined for the called DeviceObjectId.")
        }
    }
