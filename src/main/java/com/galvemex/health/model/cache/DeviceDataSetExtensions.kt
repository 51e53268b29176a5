package com.galvemex.health.model.cache

import com.galvemex.health.model.DeviceInfo

/** The device the data set was read from. */
internal val DeviceDataSet.deviceInfo: DeviceInfo
    get() = DeviceInfo(cacheDevice.serialNumber, cacheDevice.side, cacheDevice.isPhoneEar)

/** One line per data set, with when it was read and how many entries of each log it holds, for the log. */
internal fun List<DeviceDataSet>.describe(): String = joinToString(separator = "\n") { set ->
    "${set.id} read at ${set.readAt}: charging ${set.chargingData.size}, " +
        "usage ${set.usagePeriodsData.usagePeriodsTime.size}, intervals ${set.intervalLoggingData.time.size}, " +
        "heart rate ${set.heartRateLogsData.heartRate.size}"
}
