@file:JvmName("ExtBootCycleStateKt")

package com.galvemex.health.device.model

import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

// Boot time is derived by going back timeSinceBoot seconds from now.
internal fun ExtBootCycleState.getReconstructedTime(now: Instant = Instant.now()): ReconstructedTime {
    // With now at 12:00:00 and timeSinceBoot 90, the interval spans 11:58:30 to 12:00:00.
    val bootTime = now.minusSeconds(timeSinceBoot)
    return ReconstructedTime.createExactInterval(bootTime, now)
}
