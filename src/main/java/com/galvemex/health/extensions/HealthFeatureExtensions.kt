/*
 * Maps each HealthFeature to the datalake schema ids its data is filed under, and uses that
 * mapping to decide whether analytics consent covers the feature. The schemaIds getter builds the
 * list on every read from a when over the features. isConsented reads that list once and asks the
 * consent provider about each id until one is consented. Distance logging contributes two ids,
 * walking then running. Every other branch shown contributes exactly one.
 */
package com.galvemex.health.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable010
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.features.internal.HealthFeature

/**
 *  List with device communication schema ids associated with given [HealthFeature]
 */
internal val HealthFeature.schemaIds: List<String> get() {
  // buildList makes a new list on each access and nothing is cached, so each call to isConsented
  // rebuilds it.
  return buildList {
    when(this@schemaIds) {
      HealthFeature.CHARGING_PERIODS -> {
        // Each branch takes the string value of a generated SchemaId constant and appends it
        // through ::add.
        SchemasMobileSdkHealthChargingPeriodTimeTable010.SchemaId.MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.USAGE_PERIODS -> {
        SchemasMobileSdkHealthUsagePeriodTimeTable010.SchemaId.MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.USAGE_PERIODS_BOOT_TIME -> {
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable010.SchemaId.MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS -> {
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable010.SchemaId.MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES -> {
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable010.SchemaId.MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING -> {
        SchemasMobileSdkHealthIntervalLoggingTimeTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_STEP_COUNT -> {
        SchemasMobileSdkHealthIntervalLoggingStepCountTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_DISTANCE -> {
        // Both distance schemas are added, so consent to either the walking or the running table
        // counts as consent for INTERVAL_LOGGING_DISTANCE.
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash0Period1Period0.value.let(::add)
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_STREAMING_TIME -> {
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME -> {
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME -> {
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.INTERVAL_LOGGING_ENERGY -> {
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable010.SchemaId.MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.HEART_RATE_LOGGING -> {
        SchemasMobileSdkHealthHeartRateMeasurementsTable010.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash0Period1Period0.value.let(::add)
      }
      HealthFeature.TEMPERATURE_LOGGING -> {
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable010.SchemaId.MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash0Period1Period0.value.let(::add)
      }
    }
  }
}

/**
 * Checks whether user consent has been provided for at least one schema of this health feature.
 *
 * An empty schema ID list is treated as consented.
 */
internal fun HealthFeature.isConsented(consentProvider: AnalyticsConsentProvider): Boolean {
  // Stored in a local so the getter, which builds a fresh list, runs only once per call.
  val schemaIds = this.schemaIds
  // A feature whose branch adds no id yields an empty list and passes without consulting the
  // provider at all.
  return if (schemaIds.isEmpty()) {
    true
  } else {
    // any stops at the first consented id; for distance, a consented walking id means the running
    // id is never queried.
    schemaIds.any { consentProvider.isConsentProvided(it) }
  }
}
