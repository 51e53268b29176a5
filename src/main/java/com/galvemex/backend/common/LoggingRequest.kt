/*
 * Declares bearer-token calls that send single log messages or zipped log files, returning
 * ResponseResult; messages have blocking and suspending forms.
 */
package com.galvemex.backend.common

import java.io.IOException
import kotlin.Deprecated

interface LoggingRequest {
    fun log(bearerToken: String, loggingData: LoggingData): ResponseResult<Unit>
    suspend fun logSusp(bearerToken: String, loggingData: LoggingData): ResponseResult<Unit>

    @Deprecated(message = "Use the version that includes uploadReason and userComment.", level = DeprecationLevel.WARNING)
    @Throws(IOException::class)
    fun sendLogFile(bearerToken: String, zippedLogsFilePath: String, progress: (Float) -> Unit): ResponseResult<Unit>

    /**
     * The current upload path; progress receives Float updates while the file is sent.
     */
    suspend fun sendLogFile(bearerToken: String, zippedLogsFilePath: String, uploadReason: String, userComment: String, progress: (Float) -> Unit): ResponseResult<Unit>

    @Deprecated(message = "Use the version that includes uploadReason and userComment.", level = DeprecationLevel.WARNING)
    @Throws(IOException::class)
    suspend fun sendLogFileSusp(bearerToken: String, zippedLogsFilePath: String, progress: (Float) -> Unit): ResponseResult<Unit>
}
