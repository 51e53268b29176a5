/*
 * Maps domain LocationInfo to serializable HiLocationInfo by named fields, inverting
 * HiLocationInfo.toLocationInfo.
 */
@file:JvmName("HiLocationInfoKt")

package app.ixsaria.data.repositories.devicelocation

import app.ixsaria.domain.models.deviceloaction.LocationInfo

internal fun LocationInfo.toHiLocationInfo(): HiLocationInfo = HiLocationInfo(
    latitude = latitude,
    longitude = longitude,
    timestamp = timestamp
)
