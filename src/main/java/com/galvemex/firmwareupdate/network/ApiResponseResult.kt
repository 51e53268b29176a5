package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError

/**
 * Result of a server call.
 */
sealed class ApiResponseResult<out T> {

    /**
     * Result of a successful operation.
     */
    data class Success<T>(val value: T) : ApiResponseResult<T>()

    /**
     * Failed request.
     */
    sealed class Failure : ApiResponseResult<Nothing>() {
        /** URL of the failed request, empty when unknown. */
        open val url: String = ""
        abstract val error: Throwable
        abstract val message: String?

        /**
         * Status code of a generic error, null for a chinook error.
         */
        val errorCode: Int?
            get() {
                // Exhaustive over the two Failure subclasses, so a new subclass needs its own
                // branch here.
                return when (this) {
                    is ChinookError -> null
                    is GenericError -> code
                }
            }
    }

    /**
     * Generic error with an optional status code.
     */
    data class GenericError(
        val code: Int? = null,
        override val error: Throwable,
        override val message: String? = error.message,
        override val url: String = "",
    ) : Failure()

    /**
     * Error from chinook.
     */
    data class ChinookError(val errorCodes: List<String>) : Failure() {
        enum class ResultCode(val value: String) {
            SUCCESS("Success"),
            IN_PROGRESS("InProgress"),
            ERROR("Error")
        }

        /**
         * Built once at construction; with no codes the text ends right after "Reason: ".
         */
        override val message: String = "Server could not prepare firmware delta image. Reason: " +
                errorCodes.joinToString()

        /**
         * A new Network error is created on every read, so two reads never return the same
         * instance.
         */
        override val error: Throwable
            get() = FirmwareUpdateError.Network(Error(message), listOf())
    }
}
