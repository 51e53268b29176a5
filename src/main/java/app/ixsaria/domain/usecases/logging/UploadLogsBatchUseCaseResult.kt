/*
 * Batch log upload result; Fail adds a reason and a failed count beside the success count.
 */
package app.ixsaria.domain.usecases.logging

sealed interface UploadLogsBatchUseCaseResult {
    data class Success(val successCount: Int) : UploadLogsBatchUseCaseResult
    data class Fail(
        val reason: String,
        val successCount: Int,
        val failedCount: Int
    ) : UploadLogsBatchUseCaseResult
}
