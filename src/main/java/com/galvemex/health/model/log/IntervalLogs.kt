package com.galvemex.health.model.log

data class IntervalLogs(
    /**
     * The step count.
     */
    val stepCount: HealthLog<StepCount>?,
    /**
     * The distance.
     */
    val distance: HealthLog<Distance>?,
    /**
     * The streaming time.
     */
    val streamingTime: HealthLog<StreamingTime>?,
    /**
     * The ambient time.
     */
    val ambientTime: HealthLog<AmbientTime>?,
    /**
     * The activity level time.
     */
    val activityLevelTime: HealthLog<ActivityLevelTime>?,
    /**
     * The energy
     */
    val energy: HealthLog<Energy>?)
{
    companion object {
        /**
         * Every field holds HealthLog.empty() rather than null, so readers of EMPTY get empty
         * logs.
         */
        val EMPTY = IntervalLogs(HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty())
    }
}
