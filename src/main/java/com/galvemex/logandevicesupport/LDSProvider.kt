/*
 * Android entry point that runs the full LDSFactory setup and also configures the shared storage
 * provider with the given context and preferences name.
 */
package com.galvemex.logandevicesupport

import android.content.Context
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorageProvider

public class LDSProvider(
    context: Context,
    sharedPreferences: String,
    communicator: LoganDeviceCommunicator,
    infoAccessPoint: InfoAccessPoint,
    privacyLogger: PrivacyLogger
): LDSFactory(communicator, infoAccessPoint, privacyLogger) {

    /**
     * The superclass initialiser has already run by this point, so deviceIoInstance is set before
     * shared storage is configured.
     */
    init {
        SharedStorageProvider.configure(context, sharedPreferences)
    }
}
