/*
 * Backs a debug screen for health-data upload payloads. It collects the stored upload entries into
 * Compose state, starts an upload, clears the entries behind a confirmation dialog, and saves one
 * payload's details to a file URI. Each long-running action is launched in viewModelScope on the
 * injected dispatcher. Outcomes reach the screen only through the State fields it reads. A save
 * result stays set until hideSaveToFileResultDialog resets it to None.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import android.content.ContentResolver
import android.net.Uri

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import app.ixsaria.domain.usecases.background.UploadHealthRecordsUseCase
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.DeleteAllDebugLogsOfUploadHealthRecordsUseCase
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetAllDebugUploadHealthDataUseCase
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetUploadHealthRecordsDetailsByFileNameUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DebugHealthDataPayloadsViewModel @Inject constructor(
    getAllLogsUseCase: GetAllDebugUploadHealthDataUseCase,
    private val deleteAllUseCase: DeleteAllDebugLogsOfUploadHealthRecordsUseCase,
    private val uploadHealthRecordsUseCase: UploadHealthRecordsUseCase,

    internal val getPayloadDetailsUseCase: GetUploadHealthRecordsDetailsByFileNameUseCase,

    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    // region States

    private val allDataFlow: Flow<List<UploadHealthDataInfo>> = getAllLogsUseCase.invoke().flowOn(ioDispatcher)

    // === All Data ===
    val allDataUIState = mutableStateOf(emptyList<UploadHealthDataInfo>())

    // === Upload ===
    private val internalUploadEnabledUIState = mutableStateOf(true)
    val uploadEnabledUIState: State<Boolean> = internalUploadEnabledUIState

    // === Clear ===
    private val internalClearingDialogShownUIState = mutableStateOf(false)
    val clearingDialogShownUIState: State<Boolean> = internalClearingDialogShownUIState

    // === Payload details save to file ===
    internal val internalSaveToFileResultUIState = mutableStateOf<SaveToFileResult>(SaveToFileResult.None)
    val saveToFileResultUIState: State<SaveToFileResult> = internalSaveToFileResultUIState

    // endregion

    init {
        // Collect all data.
        viewModelScope.launch(ioDispatcher) {
            // The collection runs as long as viewModelScope lives, so each list the use case emits
            // replaces the displayed one.
            allDataFlow.collect {
                allDataUIState.value = it
            }
        }
    }

    fun uploadHealthData() {
        // Disabling before launching keeps a second tap from starting a parallel upload while this
        // one runs.
        internalUploadEnabledUIState.value = false

        viewModelScope.launch(ioDispatcher) {
            try {
                uploadHealthRecordsUseCase()
            } finally {
                // Placed in finally so the button comes back even when the upload throws or the
                // coroutine is cancelled.
                internalUploadEnabledUIState.value = true
            }
        }
    }

    fun showClearingConfirmDialog() {
        internalClearingDialogShownUIState.value = true
    }

    fun hideClearingConfirmDialog() {
        internalClearingDialogShownUIState.value = false
    }

    fun clearDebugData() {
        // The dialog closes at once, and the deletion then runs in the background.
        hideClearingConfirmDialog()

        viewModelScope.launch(ioDispatcher) {
            deleteAllUseCase()
        }
    }

    fun writeToFile(
        resolver: ContentResolver,
        fileUri: Uri,
        fileName: String
    ) {
        viewModelScope.launch(ioDispatcher) {
            try {
                // openOutputStream may return null, which makes this whole expression null; use
                // closes the stream on both the early return and the normal path.
                val result = resolver.openOutputStream(fileUri)?.use {
                    val content = getPayloadDetailsUseCase(fileName)
                    // An empty payload yields NoDataToWrite and writes no bytes.
                    if (content.isEmpty()) return@use SaveToFileResult.Failure(SaveFailureResult.NoDataToWrite)
                    // toByteArray encodes the text as UTF-8.
                    it.write(content.toByteArray())
                    SaveToFileResult.Success
                }

                internalSaveToFileResultUIState.value =
                    result ?: SaveToFileResult.Failure(SaveFailureResult.OutputStreamIsNull)
            } catch (e: Throwable) {
                // Any Throwable here, including one from the details use case, is reported as
                // IOError.
                internalSaveToFileResultUIState.value = SaveToFileResult.Failure(SaveFailureResult.IOError)
            }
        }
    }

    fun hideSaveToFileResultDialog() {
        // Resetting to None dismisses the result dialog, since the last result otherwise persists
        // until this call.
        internalSaveToFileResultUIState.value = SaveToFileResult.None
    }
}
