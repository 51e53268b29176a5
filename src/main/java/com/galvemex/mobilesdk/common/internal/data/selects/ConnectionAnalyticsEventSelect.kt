package com.galvemex.mobilesdk.common.internal.data.selects

import androidx.room.Embedded
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity

/**
 * Combines an app state with its connection event.
 */
internal data class ConnectionAnalyticsEventSelect(
    @Embedded
    val appState: AnalyticsAppStateEntity,

    @Embedded
    val connectionEvent: ConnectionAnalyticsEventEntity
)
