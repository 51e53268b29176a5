package com.galvemex.health.data.reader

import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/** When the sync switch changed within a time range, and to what. */
internal interface SyncEnabledStateReader {
    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>
}
