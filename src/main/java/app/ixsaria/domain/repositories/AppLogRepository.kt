package app.ixsaria.domain.repositories

import java.io.File

interface AppLogRepository {
    fun getLogFiles(): List<File>

    /**
     * get all log files in a single file
     */
    suspend fun getUnifiedLogFile(): Result<File>

    /**
     * get all log files in a single zipped file
     */
    suspend fun getZippedLogFile(): Result<File>
    /**
     * Not suspending, unlike the getters, so it can be called outside a coroutine.
     */
    fun deleteUnifiedFiles()
}
