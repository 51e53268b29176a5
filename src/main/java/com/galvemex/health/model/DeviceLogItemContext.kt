package com.galvemex.health.model

import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

data class DeviceLogItemContext(
    val interval: Interval,
    val reconstructedTime: ReconstructedTime,

    /** Sequence number of the log item, or `null` when none is known. */
    val sequenceNumber: Int?,

    /** Information about the device which emitted the device log item. */
    val deviceInfo: DeviceInfo
) {
    /**
     * Identifies a log interval.
     */
    data class Interval(
        /** Identifies the boot cycle the interval belongs to. */
        val bootCycleId: Long,

        /** The interval's start time. */
        val startTime: Int,

        /** The interval's duration. */
        val duration: Int
    ) {
        /**
         * Use when the duration is not yet known; it is stored as 0.
         */
        constructor(bootCycleId: Long, startTime: Int) : this(bootCycleId, startTime, 0)

        /**
         * A boot cycle and start time of -1 mark an interval with no known context.
         */
        constructor() : this(-1, -1)
    }

    /**
     * Use when no sequence number is known; it is stored as null.
     */
    constructor(
        interval: Interval,
        reconstructedTime: ReconstructedTime,
        deviceInfo: DeviceInfo
    ) : this(interval, reconstructedTime, null, deviceInfo)

    // Non trivial constructors to create invalid instances when no context information is available
    constructor() : this(
        Interval(), ReconstructedTime(Instant.MIN, Instant.MAX, ReconstructedTime.Accuracy.APPROXIMATE), 0,
        DeviceInfo("", Side.RIGHT, false)
    )

    /**
     * Keeps the caller's device info but uses the same placeholder interval and time range as the
     * no-argument constructor. The sequence number is 0, not null.
     */
    constructor(
        deviceInfo: DeviceInfo
    ) : this(
        Interval(), ReconstructedTime(Instant.MIN, Instant.MAX, ReconstructedTime.Accuracy.APPROXIMATE), 0,
        deviceInfo
    )
}
