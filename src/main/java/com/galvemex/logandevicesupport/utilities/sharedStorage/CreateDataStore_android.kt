/*
 * Android entry point: resolves the store file inside the app's files directory and hands it to
 * the shared, lock-guarded creator.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic

fun createDataStore(context: Context, preferencesName: String): DataStore<Preferences> {
    getDeviceIoInstance().privacyLogger.debug("Create Data Store.Android: ", "Creating Path from context".toPublic())
    return createDataStore {

            // The name is joined with no separator, so preferencesName "user" gives
            // "userprefs.preferences_pb"; the path is ignored if a store already exists.
            context.filesDir.resolve("$preferencesName$DATA_STORE_FILE_NAME").absolutePath

    }
}
