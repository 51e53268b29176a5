package com.galvemex.mobilecore.device.file

/**
 * Base of the errors returned by [FileAccess]; the reason is the cause.
 */
sealed class FileAccessError(cause: Throwable) : Exception(cause) {
    override val message: String? = cause.message
}

class ReadFileAccessError(cause: Throwable) : FileAccessError(cause)

class WriteFileAccessError(cause: Throwable) : FileAccessError(cause)

/**
 * The request names a file or range that does not exist.
 */
class BadRequestFileAccessError(cause: Throwable) : FileAccessError(cause)
