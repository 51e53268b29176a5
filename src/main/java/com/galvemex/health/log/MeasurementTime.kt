package com.galvemex.health.log

/**
 * An interface representing the base type of time used by all health objects.
 *
 * The start variable of the MeasurementTime represents the start time of the measurement session
 * in milliseconds since the Unix epoch. The EpochTime is widely used in computing to represent time
 * in a standard fashion that is easily convertible to different time zones.
 *
 * Specific implementations may define additional variables related to the time of measurements.
 */
public interface MeasurementTime {

    /**
     * Milliseconds since the Unix epoch for every implementation. Interval stores a duration
     * instead of an end, so its end is start plus duration.
     */
    public val start: Long

    /**
     * Data class representing a measurement time interval.
     *
     * @property start The start time of the measurement session in milliseconds since the Unix epoch.
     * @property duration The duration of the measurement session in milliseconds.
     */
    public data class Interval(
      override val start: Long,
      val duration: Long,
    ): MeasurementTime

    /**
     * Data class representing a single measurement time instant.
     *
     * @property start The start time of the measurement session in milliseconds since the Unix epoch.
     */
    public data class Instant(override val start: Long): MeasurementTime
}
