/*
 * Lazily builds one process-wide preferences DataStore under a lock, so every caller gets the
 * first instance created.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

const val DATA_STORE_FILE_NAME = "prefs.preferences_pb"
lateinit var dataStore: DataStore<Preferences>
private val lock = Any()
fun createDataStore(producePath: () -> String): DataStore<Preferences> =
    synchronized(lock) {
        // Only the first call's producePath is used; later calls return the existing store
        // whatever path they pass.
        if (!::dataStore.isInitialized) {
            dataStore = PreferenceDataStoreFactory.createWithPath(
                produceFile = { producePath().toPath() }
            )
        }
        dataStore
    }
