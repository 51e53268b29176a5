package com.galvemex.mobilecore.device.file

/**
 * Base class for all kind of errors related to the allocation table
 */
public sealed class FileAccessAllocationError : FileAccessInternalError() {
    /**
     * Error raised when the Corti partition info is not available
     */
    public class FileAccessCortiPartitionInfoDataError : FileAccessAllocationError() {
        /**
         * These allocation errors pass no throwable to the base class, unlike the read and write
         * errors.
         */
        override val message: String = "Corti Partition Info is not available"
    }

    /**
     * Error raised when the file with the given [fileId] does not exist in the partition
     */
    public class FileAccessFileDoesNotExistError(fileId: UInt) : FileAccessAllocationError() {
        /**
         * The id is built into the message when the error is constructed.
         */
        override val message: String = "File with id $fileId does not exist in the partition"
    }

    /**
     * Error raised when the selected file id is out of range
     */
    public class FileAccessFileIdOutOfRangeError : FileAccessAllocationError() {
        /**
         * The message does not include the rejected id.
         */
        override val message: String = "FileId is out of range"
    }
}
