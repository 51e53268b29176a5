/*
 * Dagger assisted factory: callers supply the InternalFileAccess and ApiAccessManager that each
 * created FileAccessImpl wraps.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FileAccessImplFactory {

    fun create(
        internalFileAccess: InternalFileAccess,
        apiAccessManager: ApiAccessManager,
    ): FileAccessImpl
}
