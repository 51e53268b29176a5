/*
 * Uploads one log file with a reason and comment, and reports failure through kotlin.Result
 * instead of a HiActionResponse.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.LogUploadReason

import kotlin.Result
import kotlin.Unit

interface LogFileUploadRepository {
    suspend fun uploadLogFile(reason: LogUploadReason, comment: String): Result<Unit>
}
