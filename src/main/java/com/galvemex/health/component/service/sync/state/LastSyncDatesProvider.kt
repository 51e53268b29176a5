package com.galvemex.health.component.service.sync.state

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.utils.observable.Observable
import java.util.Date

/**
 * The date each device was last synced.
 */
internal interface LastSyncDatesProvider {
    val lastSyncDates: Observable<Map<DeviceInfo, Date>>
}
