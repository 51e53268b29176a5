package com.galvemex.mobilesdk.services.health

/**
 * Records read in one sync, per metric; a metric the device does not log stays null.
 */
data class HealthSyncData(
    val usageTime: HealthRecords<UsageTime>?,
    val heartRate: HealthRecords<HeartRate>?,
    val stepCount: HealthRecords<StepCount>?,
    val distance: HealthRecords<Distance>?,
    val ambientTime: HealthRecords<AmbientTime>?,
    val activityLevelTime: HealthRecords<ActivityLevelTime>?,
    val energy: HealthRecords<Energy>?,
    val streamingTime: HealthRecords<StreamingTime>?,
)
