/*
 * Uploads log entries in one suspending call that returns the use case's own result type.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.usecases.logging.UploadLogsBatchUseCaseResult

interface PayloadLogRepository {
    suspend fun uploadLogEntries(): UploadLogsBatchUseCaseResult
}
