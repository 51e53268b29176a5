/*
 * Dagger assisted factory that builds SamAccessImpl from a caller-supplied scope,
 * InternalSamAccess and ApiAccessManager, with its remaining dependencies injected.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface SamAccessImplFactory {

    fun create(
        scope: CoroutineScope,
        internalSamAccess: InternalSamAccess,
        apiAccessManager: ApiAccessManager
    ): SamAccessImpl
}
