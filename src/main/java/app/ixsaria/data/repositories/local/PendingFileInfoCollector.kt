/*
 * Narrows each emitted list of pending file-info entries to those whose file name is present in
 * the "datalogging_payloads" storage folder, then forwards the narrowed list downstream.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import kotlinx.coroutines.flow.FlowCollector

class PendingFileInfoCollector(
    private val collector: FlowCollector<List<DataLoggingFileInfoEntry>>,
    private val repository: DatabaseLogEntriesRepository
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val pendingFileInfo = value as List<DataLoggingFileInfoEntry>
        // The folder is listed again on every emission, so a file removed between emissions drops
        // out of the next list.
        val existingFileNames = repository.getFileStorage().listAllFileNames("datalogging_payloads")

        // Example: entries a.json and b.json with only a.json stored forward [a.json]; an empty
        // folder forwards an empty list.
        val validPendingFileInfo = pendingFileInfo.filter { fileInfo ->
            existingFileNames.contains(fileInfo.fileName)
        }

        collector.emit(validPendingFileInfo)
    }
}
