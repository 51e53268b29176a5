/*
 * Wraps an InternalFileAccess so that each read and write call runs inside
 * apiAccessManager.useApi(this). The manager is keyed by this instance, both for those calls and
 * for the inUse flow. File system information is taken straight from the wrapped object, with no
 * call to the manager.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

class FileAccessImpl @AssistedInject constructor(
    @Assisted internal val internalFileAccessImpl: InternalFileAccess,
    @Assisted private val apiAccessManager: ApiAccessManager,
) : ApiAccess.File {

    override val fileSystemInformation = internalFileAccessImpl.fileSystemInformation

    /**
     * Comes from the same manager and is keyed by the same instance that every operation passes to
     * useApi.
     */
    override val inUse = apiAccessManager.getAccessInUseFlow(this)

    override suspend fun read(fileId: FileId) = apiAccessManager.useApi(this) {
        internalFileAccessImpl.read(fileId)
    }

    override suspend fun readPartial(
        fileId: FileId,
        start: UInt,
        length: UInt,
    ) = apiAccessManager.useApi(this) {
        internalFileAccessImpl.readPartial(fileId, start, length)
    }

    override suspend fun write(fileId: FileId, data: UByteArray) = apiAccessManager.useApi(this) {
        internalFileAccessImpl.write(fileId, data)
    }

    /**
     * The full data and the range are passed on unchanged; how the range is applied is left to the
     * wrapped implementation.
     */
    override suspend fun writePartial(
        fileId: FileId,
        fullFileData: UByteArray,
        start: UInt,
        length: UInt,
    ) = apiAccessManager.useApi(this) {
        internalFileAccessImpl.writePartial(
            fileId,
            fullFileData,
            start,
            length,
        )
    }
}
