/*
 * Persists a connection analytics event as two linked rows: its app state, whose returned id is
 * then stored on the event row.
 */
package com.galvemex.mobilesdk.services.connection.internal

import androidx.room.withTransaction

import com.galvemex.mobilesdk.common.internal.data.SDKDatabase

internal class ConnectionEventWriter(
    private val database: SDKDatabase
) {

    private val appStateDao = database.analyticsAppStateDao()
    private val connectivityEventDao = database.connectionAnalyticsEventDao()

    suspend fun writeEvent(event: ConnectionAnalyticsEvent) {

        // One transaction keeps both inserts together, so a failing insert leaves neither row
        // stored.
        database.withTransaction {
            // Store app state and get its id
            val appStateId = appStateDao.insert(
                appState = event.appState.toAppStateEntity()
            )

            // Store event with reference to app state id
            val entity = event.toConnectionEventEntity(appStateId)
            connectivityEventDao.insert(arrayOf(entity))
        }
    }
}
