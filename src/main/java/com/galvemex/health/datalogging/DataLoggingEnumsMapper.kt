/*
 * Converts the health model's charging state, heart-rate measurement mode and gender enums into
 * the matching enum values of the datalake schema models, one branch per constant; the JvmName
 * annotation fixes the Java-facing class name of these top-level functions.
 */
@file:JvmName("DataLoggingEnumsMapperKt")

package com.galvemex.health.datalogging

import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.profile.Gender

/**
 * The return type is inferred from the branches, and the when has no else branch, so a new State
 * constant will not compile until it is mapped here.
 */
internal fun HCChargingPeriod.State.toDataLoggingState() =
    when (this) {
        HCChargingPeriod.State.CHARGING -> SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime.State.Charging
        HCChargingPeriod.State.DISCHARGING -> SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime.State.Discharging
    }

/**
 * Each of the four measurement modes maps to exactly one schema constant, with no default branch.
 */
internal fun HCHeartRate.MeasurementMode.toDataLoggingMode(): SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode =
    when (this) {
        HCHeartRate.MeasurementMode.PERIODIC_NORMAL -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.PeriodicNormal
        HCHeartRate.MeasurementMode.PERIODIC_RESTING -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.PeriodicResting
        HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.ExerciseMinutesAutomatic
        HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL -> SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements.MeasurementMode.ExerciseMinutesManual
    }

/**
 * UNDEFINED is carried over as the schema's Undefined value rather than being dropped or turned
 * into null.
 */
internal fun Gender.toDataLoggingGender(): SchemasMobileSdkUserInformation010.Gender =
    when (this) {
        Gender.MALE -> SchemasMobileSdkUserInformation010.Gender.Male
        Gender.FEMALE -> SchemasMobileSdkUserInformation010.Gender.Female
        Gender.UNDEFINED -> SchemasMobileSdkUserInformation010.Gender.Undefined
    }
