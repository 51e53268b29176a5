package com.galvemex.health.model.device

/**
 * A heart rate measurement from a device's heart rate log, [startTime] in seconds within the boot
 * cycle [bootCycleId].
 */
internal data class HCHeartRate(
    val bootCycleId: Long,
    val startTime: Int,
    val heartRate: Int,
    val qualityFactor: Int,
    val measurementMode: MeasurementMode,
    override val seqNo: Int,
) : Sequential {
    enum class MeasurementMode {
        PERIODIC_NORMAL,
        PERIODIC_RESTING,
        EXERCISE_MINUTES_MANUAL,
        EXERCISE_MINUTES_AUTOMATIC,
    }
}
