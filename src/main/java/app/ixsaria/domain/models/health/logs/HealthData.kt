/*
 * Holds one nullable record collection per health metric: createFrom fills the fields from a map
 * keyed by metric kind, and isEmpty reports whether any of them holds records.
 */
package app.ixsaria.domain.models.health.logs

import app.ixsaria.domain.models.health.FitnessMetricKind

data class HealthData(
    val usageTime: HealthRecords<HealthValue.UsageTime>?,
    val heartRate: HealthRecords<HealthValue.HeartRate>?,
    val stepCount: HealthRecords<HealthValue.StepCount>?,
    val distance: HealthRecords<HealthValue.Distance>?,
    val ambientTime: HealthRecords<HealthValue.AmbientTime>?,
    val activityLevelTime: HealthRecords<HealthValue.ActivityLevelTime>?,
    val energy: HealthRecords<HealthValue.Energy>?,
    val streamingTime: HealthRecords<HealthValue.StreamingTime>?
) {


    companion object {
        /**
         * Each field is looked up by its own key and safely cast, so a missing key or a value of
         * another runtime class leaves that field null instead of throwing. The generic value type
         * is erased and not checked. WEARING_TIME feeds usageTime and CALORIES feeds energy.
         * Example: a map holding only STEPS fills stepCount and leaves the other seven null.
         */
        fun createFrom(map: Map<FitnessMetricKind, HealthRecords<out HealthValue>>) =
            HealthData(
                usageTime = map[FitnessMetricKind.WEARING_TIME] as? HealthRecords<HealthValue.UsageTime>,
                heartRate = map[FitnessMetricKind.HEART_RATE] as? HealthRecords<HealthValue.HeartRate>,
                stepCount = map[FitnessMetricKind.STEPS] as? HealthRecords<HealthValue.StepCount>,
                distance = map[FitnessMetricKind.DISTANCE] as? HealthRecords<HealthValue.Distance>,
                ambientTime = map[FitnessMetricKind.AMBIENT_TIME] as? HealthRecords<HealthValue.AmbientTime>,
                activityLevelTime = map[FitnessMetricKind.ACTIVITY_LEVEL_TIME] as? HealthRecords<HealthValue.ActivityLevelTime>,
                energy = map[FitnessMetricKind.CALORIES] as? HealthRecords<HealthValue.Energy>,
                streamingTime = map[FitnessMetricKind.STREAMING_TIME] as? HealthRecords<HealthValue.StreamingTime>
            )
    }

    /**
     * True only when every field is null or has an empty records list, so the result of createFrom
     * on an empty map is empty, while one record in any field makes it false.
     */
    fun isEmpty(): Boolean =
        listOf(
            usageTime?.records,
            heartRate?.records,
            stepCount?.records,
            distance?.records,
            ambientTime?.records,
            activityLevelTime?.records,
            energy?.records,
            streamingTime?.records
        ).all { it.isNullOrEmpty() }
}
