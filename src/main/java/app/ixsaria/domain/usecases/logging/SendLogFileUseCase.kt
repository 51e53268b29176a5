/*
 * Uploads the log file with a reason and a comment, and deletes the temporary log file only after
 * a successful upload; the outcome comes back as a SendLogFilesResponse flag.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.LogUploadReason
import app.ixsaria.domain.repositories.LogFileUploadRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class SendLogFileUseCase @Inject constructor(
    private val uploadLogRepository: LogFileUploadRepository,
    private val deleteTemporaryLogFileUseCase: DeleteTemporaryLogFileUseCase
) : SuspendedBaseUseCase<SendLogFileUseCase.Params, SendLogFilesResponse> {

    override suspend fun invoke(params: Params): SendLogFilesResponse {
        val result = uploadLogRepository.uploadLogFile(params.reason, params.comment)
        return if (result.isSuccess) {
            // Deletion runs only on success, so a failed upload leaves the temporary file in
            // place.
            deleteTemporaryLogFileUseCase()
            SendLogFilesResponse(isSuccess = true)
        } else {
            SendLogFilesResponse(isSuccess = false)
        }
    }

    data class Params(
        val reason: LogUploadReason,
        val comment: String,
    )
}
