/*
 * Exposes an observable map from each known device to the date it last synced, read from storage
 * by serial number. The constructor blocks once to load the current dates as the starting value.
 * It then wraps the storage change flow so later updates are remapped the same way and delivered
 * through the handler. Both paths go through mapLastSyncDates, which drops serial numbers that
 * match no device in the set.
 */
package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.getDate
import com.galvemex.health.utils.observable.FlowObservable
import com.galvemex.health.utils.observable.Observable
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class LastSyncDatesProviderImpl(
    handler: Handler,
    dataStorage: DataStorage,
    private val devices: Set<DeviceInfo>
) : LastSyncDatesProvider {
    override val lastSyncDates: Observable<Map<DeviceInfo, Date>>
    init {
        val devicesSerialNumbers = devices.map{ it.serialNumber }.toSet()
        val initialLastSyncDates = mapLastSyncDates(runBlocking {
            dataStorage.getDevicesLastSyncDate(devicesSerialNumbers)
        })
        val lastSyncDatesFlow = dataStorage.getDevicesLastSyncDateFlow(devicesSerialNumbers)
            .map {
                mapLastSyncDates(it)
            }
        lastSyncDates = FlowObservable(initialLastSyncDates, handler, lastSyncDatesFlow)
    }

    private fun mapLastSyncDates(syncDates: List<Pair<String, Instant>>): Map<DeviceInfo, Date> {
        val result: MutableMap<DeviceInfo, Date> = mutableMapOf()
        syncDates.forEach { (serialNumber, instant) ->
            val deviceInfo = devices.firstOrNull { it.serialNumber == serialNumber }
            if (deviceInfo != null) {
                result[deviceInfo] = getDate(instant)
            }
        }
        return result
    }
}
