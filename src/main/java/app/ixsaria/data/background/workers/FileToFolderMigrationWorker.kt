package app.ixsaria.data.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.util.UUID

@HiltWorker
class FileToFolderMigrationWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    private val fileStorageFactory: FileStorageFactory,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {
    companion object {
        /**
         * For example, "log1.2.3.json" has three dots and counts as a payload file, while
         * "log.json" does not.
         */
        private const val FILE_JSON_PAYLOAD_DELIMITER_COUNT = 3
    }

    /**
     * Only the top level of filesDir is scanned and subdirectories are skipped. If listFiles
     * returns null, nothing is migrated and the work still succeeds.
     */
    override suspend fun executeWork(): Result {
        // Iterate all files in `filesDir` using `listFiles`
        context.filesDir.listFiles()?.forEach { currentFile: File ->
            if (!currentFile.isFile) {
                // Skip if the `currentFile` is not a file
                return@forEach
            }

            // The payload-name check runs before the UUID check and wins if both match. A file
            // matching neither is left untouched.
            val folder = when {
                currentFile.isDatalakeJsonPayloadFile() -> "datalogging_payloads"
                currentFile.isHealthDataFile() -> "health_data"
                else -> null
            }

            if (folder != null) {
                // Store the current file into the specified `folder` using `FileStorage` and delete
                // the original file
                fileStorageFactory.getFileStorage().storeStringAsEncryptedFile(
                    folder,
                    currentFile.name,
                    currentFile.readText(),
                )
                // The original is deleted only after the encrypted copy is stored. If reading or
                // storing throws, the original stays in place for a later run.
                context.deleteFile(currentFile.name)
            }
        }
        return Result.success()
    }

    /**
     * @return `true` if the name of the current [File] starts with "log" and contains exactly
     * [FILE_JSON_PAYLOAD_DELIMITER_COUNT] dots; otherwise `false`
     */
    private fun File.isDatalakeJsonPayloadFile() = name.startsWith(
        prefix = "log",
    ) && name.count { it == '.' } == FILE_JSON_PAYLOAD_DELIMITER_COUNT

    /**
     * @return `true` if the name of the current [File] is a valid [UUID]; otherwise `false`
     */
    private fun File.isHealthDataFile() = runCatching { UUID.fromString(name) }.isSuccess
}
