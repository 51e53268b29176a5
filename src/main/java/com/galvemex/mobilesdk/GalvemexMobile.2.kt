package com.galvemex.mobilesdk

import android.content.SharedPreferences

import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEventBuilderImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.connection.internal.ConnectionEventWriter
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleanerImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl

import kotlinx.coroutines.CoroutineScope

/**
 * Returns null when appStateProvider is null, and no tracker is built. Otherwise one database
 * value feeds every writer, storage and the cleaner.
 */
fun RequiredInterface.getConnectionAnalyticsTracker(
    scope: CoroutineScope,
    preferences: SharedPreferences
): ConnectionAnalyticsTrackerImpl? {
    // Copied to a local so the null check below smart-casts it to non-null for every use in the
    // else branch.
    val appStateProvider = appStateProvider
    return if (appStateProvider == null) {
        null
    } else {
        // This one instance backs the transaction executor and all DAOs, so the cleaner's
        // transactions cover the same tables the storages write.
        val database = SDKDatabase.getInstance(context)
        ConnectionAnalyticsTrackerImpl(
            scope,
            ConnectionEventWriter(database),
            ConnectionAnalyticsEventBuilderImpl(context, appStateProvider),
            DiscoveryAnalyticsStorageImpl(database.discoveryAnalyticsEventDao()),
            PairingAnalyticsStorageImpl(database.pairingAnalyticsEventDao()),
            appStateProvider,
            AnalyticsEventsCleanerImpl(
                preferences,
                DatabaseTransactionExecutorImpl(database),
                database.analyticsAppStateDao(),
                database.connectionAnalyticsEventDao(),
                database.pairingAnalyticsEventDao(),
                database.discoveryAnalyticsEventDao()
            )
        )
    }
}
