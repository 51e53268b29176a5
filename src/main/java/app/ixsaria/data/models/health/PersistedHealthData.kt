/*
 * Groups the persisted logs of eight health metrics into one record that kotlinx.serialization can
 * encode and decode as a unit.
 */
package app.ixsaria.data.models.health

import kotlinx.serialization.Serializable

/**
 * Each log is typed to its own PersistedHealthValue subtype, so one metric's log cannot hold
 * another's values, and any of the eight logs may be null.
 */
@Serializable
data class PersistedHealthData(
    val usageTime: PersistedHealthLog<PersistedHealthValue.UsageTime>?,
    val heartRate: PersistedHealthLog<PersistedHealthValue.HeartRate>?,
    val stepCount: PersistedHealthLog<PersistedHealthValue.StepCount>?,
    val distance: PersistedHealthLog<PersistedHealthValue.Distance>?,
    val ambientTime: PersistedHealthLog<PersistedHealthValue.AmbientTime>?,
    val activityLevelTime: PersistedHealthLog<PersistedHealthValue.ActivityLevelTime>?,
    val energy: PersistedHealthLog<PersistedHealthValue.Energy>?,
    val streamingTime: PersistedHealthLog<PersistedHealthValue.StreamingTime>?,
)
