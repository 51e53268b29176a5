/*
 * Holds one process-wide SharedStorage built from a DataStore; configure creates it on the first
 * call, and later calls keep it whatever preferenceName they pass.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SharedStorageProvider{
    companion object{
        var sharedStorage: SharedStorage? = null

       internal fun configure(context: Context,preferenceName: String) {
            // Only the first configuration creates the storage
            if (sharedStorage == null) {
                val store: DataStore<Preferences> = createDataStore(context, preferenceName)
                sharedStorage = SharedStorage(store)
            }
        }

    }
}
