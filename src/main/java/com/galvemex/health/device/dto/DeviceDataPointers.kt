/*
 * Groups the sequence-number status of the four device logs that DataSelectorsProviderImpl reads.
 * Each field supplies oldestSeqNo, newestSeqNo and arrayElementCount for one log.
 */
package com.galvemex.health.device.dto

import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.communicationtypes.generated.UsagePeriods

data class DeviceDataPointers (val chargingPeriodsSeqNumbers: ChargingPeriods,
                               val usagePeriodsSeqNumbers: UsagePeriods,
                               val intervalLoggingSeqNumbers: IntervalLogging,
                               val heartRateLoggingSeqNumber: RollingLogStatus
)
