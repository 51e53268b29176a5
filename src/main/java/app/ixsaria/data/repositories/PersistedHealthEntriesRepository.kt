/*
 * Stores health readings as encrypted JSON files in one folder, one file per non-empty HealthData,
 * and turns them back into HealthEntry objects whose file name serves as the id. Saving converts
 * each item to PersistedHealthData, encodes it with kotlinx Json and writes it under a new UUID
 * name. Reading lists the folder, then decrypts and decodes each file as the returned flow is
 * collected. Removal deletes by that same file name, either one file or every file.
 */
package app.ixsaria.data.repositories

import app.ixsaria.data.mappers.toHealthData
import app.ixsaria.data.mappers.toPersistedHealthData
import app.ixsaria.data.models.health.PersistedHealthData
import app.ixsaria.data.repositories.local.FileError
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthEntry
import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.UUID

class PersistedHealthEntriesRepository(
    private val fileStorageFactory: FileStorageFactory
) : HealthEntriesRepository {

    companion object {
        private const val HEALTH_DATA_FOLDER_NAME = "health_data"
    }

    override suspend fun saveHealthData(healthDataList: List<HealthData>) {

        // Empty items are dropped here, so they never produce a file or an entry.
        healthDataList.filterNot { it.isEmpty() }.forEach { healthData ->
            saveHealthDataToFile(healthData = healthData)
        }
    }

    override suspend fun getAllEntries(): Flow<HealthEntry> {

        val persistedFileNames =
            fileStorageFactory.getFileStorage().listAllFileNames(HEALTH_DATA_FOLDER_NAME)

        // The flow is cold, so no file is read until a collector runs, and files are then read one
        // at a time in listing order.
        return persistedFileNames.asFlow().mapNotNull { it.toHealthEntry() }
    }

    override suspend fun removeEntry(fileName: String) {
        // The fileName must be one returned in a HealthEntry, because the repository never exposes
        // any other id.
        fileStorageFactory.getFileStorage().deleteFile(HEALTH_DATA_FOLDER_NAME, fileName)
    }

    override suspend fun removeAllEntries() {

        fileStorageFactory.getFileStorage().listAllFileNames(HEALTH_DATA_FOLDER_NAME).forEach {

            fileStorageFactory.getFileStorage().deleteFile(HEALTH_DATA_FOLDER_NAME, it)
        }
    }

    private suspend fun saveHealthDataToFile(
        healthData: HealthData
    ): UseCaseResult<String, FileError> = fileStorageFactory.getFileStorage().storeStringAsEncryptedFile(
        dirName = HEALTH_DATA_FOLDER_NAME,
        fileName = generateUniqueFileName(),
        content = encodeToPersistedHealthDataJson(healthData = healthData)
    )

    /**
     * A random UUID per call keeps several items saved in one batch from overwriting each other.
     */
    private fun generateUniqueFileName(): String {
        return UUID.randomUUID().toString()
    }

    private fun encodeToPersistedHealthDataJson(healthData: HealthData): String {
        return Json.encodeToString(healthData.toPersistedHealthData())
    }

    //Turns the file name into a health entry domain model
    private suspend fun String.toHealthEntry(): HealthEntry? {

        // Only a Success result with non-null data can yield an entry; any other result maps to
        // null and is skipped by getAllEntries.
        return when (val fileReadResult =
            fileStorageFactory.getFileStorage()
                .readFileAsDecryptedString(HEALTH_DATA_FOLDER_NAME, this)) {
            is UseCaseResult.Success -> {
                fileReadResult.data?.let { decodedString ->

                    decodedString.decodeToPersistedHealthData()?.toHealthData()?.let { health ->
                        HealthEntry(
                            fileName = this,
                            healthData = health
                        )
                    }
                }
            }

            else -> null
        }
    }

    private fun String.decodeToPersistedHealthData(): PersistedHealthData {
        return Json.decodeFromString<PersistedHealthData>(this)
    }
}
