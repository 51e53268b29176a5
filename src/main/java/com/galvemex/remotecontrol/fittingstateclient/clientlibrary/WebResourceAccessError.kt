/*
 * Exception carrying an ErrorKind and an optional message, with helpers that map HTTP status codes
 * to kinds and kinds to FittingStateErrorType.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary

import com.galvemex.remotecontrol.FittingStateErrorType

data class WebResourceAccessError(
    val kind: ErrorKind, override val message: String?
) : Exception() {
    enum class ErrorKind {
        NO_INTERNET_CONNECTION,
        UNAUTHORIZED,
        REQUEST_TIMEOUT,
        BAD_REQUEST,
        INTERNAL_ERROR,
        GENERAL_SERVER_ERROR
    }

    companion object {

        /**
         * Branches are checked in order: 400 gives BAD_REQUEST, 401 or 403 UNAUTHORIZED, 404 and
         * any other 4xx such as 429 INTERNAL_ERROR, and every other code, such as 500 or 200,
         * GENERAL_SERVER_ERROR.
         */
        fun codeToKind(code: Int) = when (code) {
            400 -> (ErrorKind.BAD_REQUEST)
            401, 403 -> (ErrorKind.UNAUTHORIZED)
            404, in 400..499 -> (ErrorKind.INTERNAL_ERROR)
            else -> (ErrorKind.GENERAL_SERVER_ERROR)
        }

        /**
         * Maps each kind one-to-one, and the exhaustive when forces any new ErrorKind to be mapped
         * here.
         */
        fun toFittingStateErrorType(kind: ErrorKind) = when (kind) {
            ErrorKind.NO_INTERNET_CONNECTION -> FittingStateErrorType.NO_INTERNET_CONNECTION
            ErrorKind.UNAUTHORIZED -> FittingStateErrorType.UNAUTHORIZED
            ErrorKind.REQUEST_TIMEOUT -> FittingStateErrorType.REQUEST_TIMEOUT
            ErrorKind.BAD_REQUEST -> FittingStateErrorType.BAD_REQUEST
            ErrorKind.INTERNAL_ERROR -> FittingStateErrorType.INTERNAL_ERROR
            ErrorKind.GENERAL_SERVER_ERROR -> FittingStateErrorType.GENERAL_SERVER_ERROR
        }
    }
}
