package com.galvemex.health.log

import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ReconstructedTime

/**
 * Places measurements, timed in seconds since the boot of [bootCycle], on the time line by the
 * boot cycle's start. The result has the boot cycle's accuracy; without a known start, the time
 * is counted back from the boot cycle's end and is approximate.
 */
internal fun reconstructMeasurementTime(bootCycle: BootCycle, times: List<MeasurementTime>): List<ReconstructedTime> {
    val bootTime = bootCycle.reconstructedTime
    return times.map { time ->
        val duration = (time as? MeasurementTime.Interval)?.duration ?: 0L
        val start = bootTime.start
        if (start != null) {
            val measurementStart = start.plusSeconds(time.start)
            ReconstructedTime(measurementStart, measurementStart.plusSeconds(duration), bootTime.accuracy)
        } else {
            val end = bootTime.end.minusSeconds(bootCycle.totalDuration.toLong() - time.start - duration)
            ReconstructedTime.createApproximateInterval(end)
        }
    }
}
