/*
 * Backs a debug screen for logged payloads. It turns the synchronization history and the
 * data-logging file records into list-item flows, filtered by the categories in payloadsFilter and
 * mapped on ioDispatcher. Availability flows invert the in-progress flags of health, monitoring
 * and connectivity logging, and two of them are combined with the pending list to gate the
 * pending-payload actions. Logging and uploading run in externalScope, while deletion, file
 * listing and content loading run in viewModelScope. A selected file's content is read,
 * pretty-printed when it parses as a JSON object, and exposed through the Compose-observed
 * bottomSheetContent until closeBottomSheet resets it.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.extensions.plusDays
import app.ixsaria.domain.models.HiMetadata
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.LogEntryHistoryItem
import app.ixsaria.domain.usecases.health.IsLoggingHealthDataInProgressUseCase
import app.ixsaria.domain.usecases.health.LogHealthDataUseCase
import app.ixsaria.domain.usecases.logging.CleanUpDataLoggingFileInfoHistoryUseCase
import app.ixsaria.domain.usecases.logging.DeleteDataLoggingFileInfoBeforeUseCase
import app.ixsaria.domain.usecases.logging.DeleteDataLoggingFileInfoByFileNamesUseCase
import app.ixsaria.domain.usecases.logging.DeleteDecryptedLogEntriesFilesUseCase
import app.ixsaria.domain.usecases.logging.GetAllAvailableLogEntriesFilesUseCase
import app.ixsaria.domain.usecases.logging.GetDataLoggingFileInfoUseCase
import app.ixsaria.domain.usecases.logging.GetDateFromLogEntryFileNameUseCase
import app.ixsaria.domain.usecases.logging.GetHistoryOfLogEntriesSynchronizationWithSdkUseCase
import app.ixsaria.domain.usecases.logging.GetLogEntryContentByFileNameUseCase
import app.ixsaria.domain.usecases.logging.GetPendingDataLoggingFileInfoUseCase
import app.ixsaria.domain.usecases.logging.IsLoggingConnectivityDataInProgressUseCase
import app.ixsaria.domain.usecases.logging.LogConnectivityDataUseCase
import app.ixsaria.domain.usecases.logging.UploadLogsBatchToDispatcherUseCase
import app.ixsaria.domain.usecases.monitoring.IsLoggingMonitoringDataInProgressUseCase
import app.ixsaria.domain.usecases.monitoring.LogMonitoringDataUseCase
import app.ixsaria.domain.usecases.pairing.GetMetadataPairedDevicesUseCase
import app.ixsaria.ui.common.extensions.date.toFullDateString
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

class PayloadDebugMenuViewModel @Inject constructor(
    getHistoryOfLogEntriesSynchronizationWithSdkUseCase: GetHistoryOfLogEntriesSynchronizationWithSdkUseCase,
    getDataLoggingFileInfoUseCase: GetDataLoggingFileInfoUseCase,
    getPendingDataLoggingFileInfoUseCase: GetPendingDataLoggingFileInfoUseCase,
    isLoggingHealthDataInProgressUseCase: IsLoggingHealthDataInProgressUseCase,
    isLoggingMonitoringDataInProgressUseCase: IsLoggingMonitoringDataInProgressUseCase,
    isLoggingConnectivityDataInProgressUseCase: IsLoggingConnectivityDataInProgressUseCase,
    private val getDateFromLogEntryFileNameUseCase: GetDateFromLogEntryFileNameUseCase,
    private val logHealthDataUseCase: LogHealthDataUseCase,
    private val logMonitoringDataUseCase: LogMonitoringDataUseCase,
    private val logConnectivityDataUseCase: LogConnectivityDataUseCase,
    private val getAllAvailableLogEntriesFilesUseCase: GetAllAvailableLogEntriesFilesUseCase,
    private val deleteDecryptedLogEntriesFilesUseCase: DeleteDecryptedLogEntriesFilesUseCase,
    private val deleteDataLoggingFileInfoBeforeUseCase: DeleteDataLoggingFileInfoBeforeUseCase,
    private val deleteDataLoggingFileInfoByFileNamesUseCase: DeleteDataLoggingFileInfoByFileNamesUseCase,
    private val cleanUpDataLoggingFileInfoHistoryUseCase: CleanUpDataLoggingFileInfoHistoryUseCase,
    private val getLogEntryContentByFileNameUseCase: GetLogEntryContentByFileNameUseCase,
    private val uploadLogsBatchToDispatcherUseCase: UploadLogsBatchToDispatcherUseCase,
    private val getMetadataPairedDevicesUseCase: GetMetadataPairedDevicesUseCase,
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    // Read by the three history flows each time their source emits. Assigning a new list does not
    // make them emit again, so new categories apply to the next upstream emission or to a new
    // collection.
    internal var payloadsFilter: List<DisplayedPayloadCategory> = listOf(DisplayedPayloadCategory.INIT)

    // Items are narrowed down to the currently selected categories, then converted.
    val synchronizationLogFlow: Flow<List<LogEntryListItem>> =
        getHistoryOfLogEntriesSynchronizationWithSdkUseCase()
            .map { items -> with(DisplayedPayloadFilter) { items.filterByCategories(payloadsFilter) } }
            .map { items -> items.map { it.toListItemModel() } }
            .flowOn(ioDispatcher)

    // Every data-logging file record, filtered and converted like the synchronization log.
    // clearPayloadsHistory takes its first emission to decide which file names to delete.
    val allPayloadsHistoryFlow: Flow<List<DataLoggingFileInfoListItem>> =
        getDataLoggingFileInfoUseCase()
            .map { items -> with(DisplayedPayloadFilter) { items.filterByCategories(payloadsFilter) } }
            .map { items -> items.map { it.toListItemModel() } }
            .flowOn(ioDispatcher)

    // Same pipeline over the pending records only. Its emptiness feeds
    // isActionForPendingPayloadsAvailableFlow, and clearPendingPayloads deletes its first
    // emission.
    val pendingPayloadsHistoryFlow: Flow<List<DataLoggingFileInfoListItem>> =
        getPendingDataLoggingFileInfoUseCase()
            .map { items -> with(DisplayedPayloadFilter) { items.filterByCategories(payloadsFilter) } }
            .map { items -> items.map { it.toListItemModel() } }
            .flowOn(ioDispatcher)

    // True while no health-data logging is in progress, the inverse of the use case's flag.
    val isStartHealthDataSdkSyncBtnEnabledFlow: Flow<Boolean> =
        isLoggingHealthDataInProgressUseCase().map { it.not() }

    val isStartMonitoringDataLoggingAvailableFlow: Flow<Boolean> =
        isLoggingMonitoringDataInProgressUseCase().map { it.not() }

    val isStartConnectivityDataLoggingAvailableFlow: Flow<Boolean> =
        isLoggingConnectivityDataInProgressUseCase().map { it.not() }

    // Has no replay and no extra buffer, so a list emitted while nothing collects is dropped. The
    // screen must be collecting before loadAllAvailableLogFiles is called.
    private val _availableFilesFlow = MutableSharedFlow<List<File>>()
    val availableFilesFlow: SharedFlow<List<File>> = _availableFilesFlow.asSharedFlow()

    // True only when both health and monitoring logging are idle. combine waits until each source
    // has emitted once.
    private val isClearPayloadsAvailableFlow: Flow<Boolean> =
        combine(
            isStartHealthDataSdkSyncBtnEnabledFlow,
            isStartMonitoringDataLoggingAvailableFlow,
        ) { isStartHealthDataAvailable, isStartMonitoringDataAvailable ->
            isStartHealthDataAvailable && isStartMonitoringDataAvailable
        }

    // Example: both logging jobs idle and two pending records gives true; an empty pending list
    // gives false whatever the logging state.
    val isActionForPendingPayloadsAvailableFlow: Flow<Boolean> =
        combine(
            isClearPayloadsAvailableFlow,
            pendingPayloadsHistoryFlow,
        ) { isClearAvailable, pendingPayloads ->
            isClearAvailable && pendingPayloads.isNotEmpty()
        }

    // Compose snapshot state, so the UI recomposes when contentForFile opens the sheet or
    // closeBottomSheet closes it. Only this class can assign it.
    var bottomSheetContent: BottomSheetStatus by mutableStateOf(BottomSheetStatus.Closed)
        private set

    var devices: List<HiMetadata> by mutableStateOf(emptyList())
        private set

    // The old-record cleanup and the device lookup are launched as separate coroutines, so neither
    // waits for the other. Both are cancelled if the ViewModel is cleared first.
    init {
        cleanupPayloadsHistory()
        viewModelScope.launch(ioDispatcher) {
            devices = getMetadataPairedDevicesUseCase()
        }
    }

    // Only stores the list; see payloadsFilter for when it takes effect.
    fun setPayloadsFilter(categories: List<DisplayedPayloadCategory>) {
        payloadsFilter = categories
    }

    // Launched in the injected externalScope rather than viewModelScope, so clearing this
    // ViewModel does not cancel a logging run. The same holds for the other two triggers and
    // uploadToDataLake.
    fun triggerHealthDataLogging() {
        externalScope.launch(ioDispatcher) {
            logHealthDataUseCase()
        }
    }

    fun triggerMonitoringDataLogging() {
        externalScope.launch(ioDispatcher) {
            logMonitoringDataUseCase()
        }
    }

    fun triggerConnectivityDataLogging() {
        externalScope.launch(ioDispatcher) {
            logConnectivityDataUseCase()
        }
    }

    // Deletes records older than a cutoff each time the ViewModel is created.
    private fun cleanupPayloadsHistory() {
        viewModelScope.launch(ioDispatcher) {
            // The cutoff goes back two days with plusDays(-2) and then passes through
            // getStartOfDay.
            val minStartSyncDateTime = Date().plusDays(-2).getStartOfDay()
            deleteDataLoggingFileInfoBeforeUseCase(minStartSyncDateTime)
        }
    }

    // Deletes only the records that pass the current category filter. orEmpty turns a flow that
    // completes without emitting into an empty deletion list.
    fun clearPayloadsHistory() {
        viewModelScope.launch(ioDispatcher) {
            deleteDataLoggingFileInfoByFileNamesUseCase(
                allPayloadsHistoryFlow.firstOrNull().orEmpty().map { it.fileName }
            )
            // Runs strictly after the deletion above because both suspend calls share one
            // coroutine.
            cleanUpDataLoggingFileInfoHistoryUseCase()
        }
    }

    // Mirrors clearPayloadsHistory but takes the file names from the filtered pending list.
    fun clearPendingPayloads() {
        viewModelScope.launch(ioDispatcher) {
            deleteDataLoggingFileInfoByFileNamesUseCase(
                pendingPayloadsHistoryFlow.firstOrNull().orEmpty().map { it.fileName }
            )
            cleanUpDataLoggingFileInfoHistoryUseCase()
        }
    }

    fun uploadToDataLake() {
        externalScope.launch(ioDispatcher) {
            uploadLogsBatchToDispatcherUseCase()
        }
    }

    // Returns the launched Job. The list reaches only collectors already subscribed to
    // availableFilesFlow.
    fun loadAllAvailableLogFiles() = viewModelScope.launch(ioDispatcher) {
        _availableFilesFlow.emit(getAllAvailableLogEntriesFilesUseCase())
    }

    fun cleanLogFiles() = viewModelScope.launch(ioDispatcher) {
        deleteDecryptedLogEntriesFilesUseCase()
    }

    // Reads the file, builds the title from the file name and opens the sheet once both are ready.
    // Until then the previous sheet state stays visible.
    fun contentForFile(fileName: String) {
        viewModelScope.launch(ioDispatcher) {
            val rawContent = getLogEntryContentByFileNameUseCase(fileName)
            // Content that is not a JSON object, such as an array or plain text, throws inside
            // runCatching and is shown unchanged. Example: {"a":1} becomes "a": 1 on its own line,
            // indented by two spaces inside braces.
            val content = runCatching { JSONObject(rawContent).toString(JSON_INDENTATION) }
                .getOrDefault(rawContent)
            val logEntryDate = getDateFromLogEntryFileNameUseCase(fileName)
            bottomSheetContent = BottomSheetStatus.Open(
                fileName = fileName,
                title = logEntryDate,
                content = content,
            )
        }
    }

    fun closeBottomSheet() {
        bottomSheetContent = BottomSheetStatus.Closed
    }

    // Member extension, so callers need this ViewModel in scope, as the flow maps have. The when
    // is an expression with no else, so each LogEntryHistoryItem subtype needs a branch for this
    // to compile.
    internal fun LogEntryHistoryItem.toListItemModel() =
        when (this) {
            is LogEntryHistoryItem.SuccessLogging -> {
                // Example: countOfSyncedFiles 3 gives SYNC_SUCCEEDED, while 0 gives
                // SYNC_SUCCEEDED_AND_EMPTY, so a run that synced nothing is shown apart.
                LogEntryListItem(
                    id = id,
                    type = logType,
                    title = loggingDate.toFullDateString,
                    countOfSuccessfullySyncedFiles = countOfSyncedFiles,
                    state = if (countOfSyncedFiles > 0) {
                        LogEntryListItemType.SYNC_SUCCEEDED
                    } else {
                        LogEntryListItemType.SYNC_SUCCEEDED_AND_EMPTY
                    }
                )
            }

            is LogEntryHistoryItem.FailLogging -> {
                // The failure message becomes the subtitle, and no synced count is passed.
                LogEntryListItem(
                    id = id,
                    type = logType,
                    title = loggingDate.toFullDateString,
                    subtitle = message,
                    state = LogEntryListItemType.SYNC_FAILED,
                )
            }

            is LogEntryHistoryItem.SuccessUploading -> {
                LogEntryListItem(
                    id = id,
                    type = logType,
                    title = loggingDate.toFullDateString,
                    countOfSuccessfullySyncedFiles = countOfSyncedFiles,
                    state = LogEntryListItemType.UPLOADING_SUCCEEDED,
                )
            }

            is LogEntryHistoryItem.FailUploading -> {
                // Unlike a failed logging run, a failed upload passes both its message and its
                // synced count.
                LogEntryListItem(
                    id = id,
                    type = logType,
                    title = loggingDate.toFullDateString,
                    subtitle = message,
                    countOfSuccessfullySyncedFiles = countOfSyncedFiles,
                    state = LogEntryListItemType.UPLOADING_FAILED,
                )
            }
        }

    // Keeps the source record as original. The title is derived from the file name through the use
    // case for each item, on ioDispatcher when called from the flows.
    internal fun DataLoggingFileInfo.toListItemModel() =
        DataLoggingFileInfoListItem(
            original = this,
            title = getDateFromLogEntryFileNameUseCase(fileName),
            fileName = fileName,
        )

    // Either no sheet, or one sheet showing a single file's name, date title and possibly
    // formatted content.
    sealed interface BottomSheetStatus {

        object Closed : BottomSheetStatus

        data class Open(
            val fileName: String,
            val title: String,
            val content: String,
        ) : BottomSheetStatus
    }

    companion object {
        /**
         * Spaces per nesting level when contentForFile pretty-prints JSON content.
         */
        const val JSON_INDENTATION = 2
    }
}
