/*
 * Collects log entries into text files in an internal folder and, on request, joins them into one
 * file with a footer, or a zip of that file. Entries passed to log() queue in a channel; a
 * coroutine started at construction first appends any saved crash file, then drops VERBOSE entries
 * and writes batches to the newest text file, removing the oldest file once the folder reaches its
 * size cap. getUnifiedLogFile flips isIdle to false while it builds the combined file, and the
 * writer waits for it to be true again before each write.
 */
package app.ixsaria.data.repositories

import android.content.Context
import android.os.Build
import app.ixsaria.data.logger.CrashHandler
import app.ixsaria.data.logger.Log
import app.ixsaria.data.logger.Logger
import app.ixsaria.domain.extensions.chunked
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.repositories.AppLogRepository
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.forEachBlock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

class LogFileRepository(
    scope: CoroutineScope,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val app: String,
    private val appVersion: String,
    private val pairedHis: () -> List<Hi>
) : AppLogRepository, Logger {

    private companion object {
        const val LOG_FOLDER = "internal_logs"
        const val MAX_FOLDER_SIZE = 10L * 1024 * 1024 // 10 MB
        const val MAX_FILE_SIZE = 2L * 1024 * 1024 // 2 MB
        /**
         * 1.5 MB: the newest file is reused only while smaller than this, so one batch can push it
         * past that size but not far over it.
         */
        const val MAX_RESUME_FILE_SIZE = MAX_FILE_SIZE * 3 / 4
        const val MIN_ELEMENTS_IN_BATCH = 250
        val DATE_TIME_FORMATTER_FILENAME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm")
        val DATE_TIME_FORMATTER_FULL_INFO: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
        const val FILE_EXTENSION = "txt"
        const val LOG_FILE_EXTENSION = "log"
        const val ZIP_FILE_EXTENSION = "zip"
        const val BUFFER_SIZE = 4096
        /**
         * Matches "log" plus one or more underscores and a ".log" ending, which fits the combined
         * file's name but not "logcat_…txt" segments or ".zip" archives.
         */
        val UNIFIED_LOG_NAME_MATCHER = "log_+.*\\.$LOG_FILE_EXTENSION".toRegex()
    }

    /**
     * False only while getUnifiedLogFile is running; the writer suspends on it so segments are not
     * changed while they are being copied.
     */
    private val isIdle = MutableStateFlow(true)

    private val saveLastLogsTrigger = MutableSharedFlow<Unit>()

    private val logcatDir: File by lazy {
        val dir = File(context.filesDir, LOG_FOLDER)
        if (!dir.exists()) dir.mkdir()
        dir
    }

    /**
     * Unbounded, so trySend in log() does not drop entries for lack of room.
     */
    private val logBuffer = Channel<Log>(capacity = Int.MAX_VALUE)

    init {
        scope.launch {
            saveCrashFile()
            // Batches come from chunked with a size of 250, a 30-second duration and the save
            // trigger; empty batches are skipped.
            logBuffer.consumeAsFlow()
                .filterNot { it.priority == android.util.Log.VERBOSE }
                .chunked(
                    MIN_ELEMENTS_IN_BATCH,
                    30.toDuration(DurationUnit.SECONDS),
                    saveLastLogsTrigger
                ).collect { logs ->
                    if (logs.isNotEmpty()) {
                        // Wait until no unified log file is being assembled
                        isIdle.filter { it }.first()

                        writeToFile(logs)
                        // Runs after every write, so the size cap is checked once per batch.
                        deleteOlderFile()
                    }
                }
        }
    }

    override fun log(log: Log) {
        logBuffer.trySend(log)
    }

    override suspend fun getUnifiedLogFile(): Result<File> {
        // Signals the batching flow before the combined file is built so recent entries can reach
        // disk; it does not wait for them to be written.
        saveLastLogsTrigger.emit(Unit)
        return withContext(dispatcher) {
            try {
                isIdle.emit(false)

                // Check if there is already a unified log file
                findUnifiedLogFiles()
                    ?.firstOrNull()
                    ?.let { return@withContext Result.success(it) }

                // Reached only when no ".log" file exists, so repeated calls return the same file
                // until deleteUnifiedFiles removes it.
                val unifiedFile = getOutputFileForExtension(LOG_FILE_EXTENSION)

                // Opened for append. Segments are copied in name order, each preceded by a line
                // separator, in 4096-byte blocks.
                FileOutputStream(unifiedFile, true).use { unifiedFileOutputStream ->
                    getLogFiles().forEach { file ->
                        unifiedFileOutputStream.write(System.lineSeparator().toByteArray())
                        file.forEachBlock(BUFFER_SIZE) { buffer, bytesRead ->
                            unifiedFileOutputStream.write(buffer, 0, bytesRead)
                        }
                    }

                    // Write Footer
                    unifiedFileOutputStream.write(System.lineSeparator().toByteArray())

                    // Create a footer containing the current time, paired devices, device model and app version
                    val currentTime =
                        LocalDateTime.now().atZone(ZoneId.systemDefault())
                            .format(DATE_TIME_FORMATTER_FULL_INFO)
                    // Entries are joined with ", ", and an empty list gives "None".
                    val devices = pairedHis().joinToString { "${it.hiType} (${it.firmwareVersion})" }
                        .ifEmpty { "None" }

                    val footer = "sent on $currentTime" +
                            "\nPaired HIs: $devices" +
                            "\n${Build.MANUFACTURER} ${Build.MODEL}" +
                            "\n$app ($appVersion)"

                    unifiedFileOutputStream.write(footer.toByteArray())
                }

                Result.success(unifiedFile)
            } catch (e: Exception) {
                Result.failure(e)
            } finally {
                // Runs on the early return and on failure too, so the writer is never left
                // blocked.
                isIdle.emit(true)
            }
        }
    }

    /**
     * Only ".log" files match, so zip archives stay in the folder.
     */
    override fun deleteUnifiedFiles() {
        findUnifiedLogFiles()?.forEach { it.delete() }
    }

    override suspend fun getZippedLogFile(): Result<File> {
        return withContext(dispatcher) {
            // getUnifiedLogFile switches the dispatcher and handles isIdle itself.
            val unifiedFileResult = getUnifiedLogFile()
            if (unifiedFileResult.isFailure) {
                return@withContext unifiedFileResult
            }
            val unifiedFile = unifiedFileResult.getOrThrow()

            // Exceptions from here on are not caught and reach the caller, unlike in
            // getUnifiedLogFile.
            val zippedFile = getOutputFileForExtension(ZIP_FILE_EXTENSION)
            ZipOutputStream(zippedFile.outputStream()).use { zipOutputStream ->
                unifiedFile.inputStream().use { unifiedFileInputStream ->
                    val zipEntry = ZipEntry(unifiedFile.name)
                    zipOutputStream.putNextEntry(zipEntry)
                    unifiedFileInputStream.copyTo(zipOutputStream)
                    zipOutputStream.closeEntry()
                }
            }

            Result.success(zippedFile)
        }
    }

    override fun getLogFiles(): List<File> {
        // Sorting by name gives creation order, because segment names hold a millisecond timestamp
        // with the same number of digits.
        return logcatDir.listFiles().orEmpty().sortedBy { it.name }
            .filter { it.isFile && it.extension == FILE_EXTENSION }
    }

    /**
     * Each entry is turned into one line through toLog and appended in UTF-8.
     */
    private fun writeToFile(logs: List<Log>) {
        Files.write(
            getLatestLogFile().toPath(),
            logs.map { it.toLog() },
            Charsets.UTF_8,
            StandardOpenOption.APPEND
        )
    }

    /**
     * Example: if the last segment is 1.6 MB, it is at or above the 1.5 MB limit, so a new
     * "logcat_<millis>.txt" is created.
     */
    private fun getLatestLogFile(): File {
        return getLogFiles().lastOrNull()
            ?.takeIf { it.length() < MAX_RESUME_FILE_SIZE }
            ?: File(logcatDir, "logcat_${System.currentTimeMillis()}.$FILE_EXTENSION").apply {
                createNewFile()
            }
    }

    /**
     * Removes at most one file per call. Example: five segments totalling 10.3 MB lose only the
     * oldest.
     */
    private fun deleteOlderFile() {
        val files = getLogFiles()
        if (files.sumOf { it.length() } >= MAX_FOLDER_SIZE) {
            files.firstOrNull()?.delete()
        }
    }

    /**
     * Runs before the writer takes any entries, so crash contents come before new logs in the
     * segment. The crash file is deleted after it is copied.
     */
    private suspend fun saveCrashFile() {
        val crashFile = CrashHandler.getCrashLogFile(context)
        if (!crashFile.exists()) return

        withContext(dispatcher) {
            crashFile.inputStream().use { fileInputStream ->
                FileOutputStream(getLatestLogFile(), true).use { fileOutputStream ->
                    val source = fileInputStream.channel
                    val destination = fileOutputStream.channel
                    // Copies from position 0 for the size of the source.
                    source.transferTo(0, source.size(), destination)
                }
            }
            crashFile.delete()
        }
    }

    /**
     * listFiles returns null if the folder cannot be listed, and callers treat that as no combined
     * file.
     */
    private fun findUnifiedLogFiles(): Array<File>? = logcatDir.listFiles { _, name ->
        UNIFIED_LOG_NAME_MATCHER.matches(name)
    }

    /**
     * Generate a file with a name containing the relevant app info, build version, android version, and a timestamp
     */
    private fun getOutputFileForExtension(extension: String) = File(
        logcatDir, "log_${app}_${appVersion}_${LocalDateTime.now().format(
            DATE_TIME_FORMATTER_FILENAME)}_Android_${Build.VERSION.RELEASE}.$extension"
    )
}
