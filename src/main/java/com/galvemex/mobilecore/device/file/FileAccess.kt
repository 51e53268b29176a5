package com.galvemex.mobilecore.device.file

import kotlinx.coroutines.flow.StateFlow

/**
 * Functionality to read from and write to files of the device via its file system
 */
public interface FileAccess {
    /**
     * Information about the all files in the filesystem
     */
    public val fileSystemInformation: StateFlow<Map<String, FileInformation>>

    /**
     * Read the whole file with the given [fileId] and return the result as a [UByteArray]
     */
    public suspend fun read(fileId: UInt): Result<UByteArray>

    /**
     * Read "partially" the [length] length data from the file with the [fileId] starting from the [start]
     * and return the result as a [UByteArray]
     */
    public suspend fun readPartial(fileId: UInt, start: UInt, length: UInt): Result<UByteArray>

    /**
     * Write the whole [data] into the file with the given [fileId]
     */
    public suspend fun write(fileId: UInt, data: UByteArray): Result<Unit>

    /**
     * Write "partially" [length] bytes of [fullFileData] into the file with the given [fileId] starting from the [start]
     * [fullFileData] defines the complete data of the file
     */
    public suspend fun writePartial(
        fileId: UInt, fullFileData: UByteArray, start: UInt, length: UInt
    ): Result<Unit>
}
