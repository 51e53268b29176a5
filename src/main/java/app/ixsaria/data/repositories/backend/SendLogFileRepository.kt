/*
 * Uploads the app's zipped log file to the backend and reports the outcome as a Result. The zipped
 * file is fetched first, and only a successful fetch is passed on, with the reason and comment, to
 * the upload API.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.facade.LogFileUploadRequestApi
import app.ixsaria.domain.models.LogUploadReason
import app.ixsaria.domain.repositories.AppLogRepository
import app.ixsaria.domain.repositories.LogFileUploadRepository
import javax.inject.Inject

class SendLogFileRepository @Inject internal constructor(
    private val loggingRequestApi: LogFileUploadRequestApi,
    private val logsRepository: AppLogRepository,
) : LogFileUploadRepository {
    /**
     * A failed zip fetch passes through unchanged. An ApiResult.BaseError is thrown inside
     * mapCatching, so it turns into a failed Result instead of escaping the call.
     */
    override suspend fun uploadLogFile(reason: LogUploadReason, comment: String) =
        logsRepository.getZippedLogFile().mapCatching { file ->
            when (loggingRequestApi.uploadLogFile(file, reason, comment)) {
                is ApiResult.Success -> Unit
                is ApiResult.BaseError -> throw Exception("Error uploading log file")
            }
        }
}
