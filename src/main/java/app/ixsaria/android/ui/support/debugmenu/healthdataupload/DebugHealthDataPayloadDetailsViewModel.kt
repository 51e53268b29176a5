/*
 * Loads one stored health-data upload payload by file name and exposes it to Compose as a list of
 * text lines. On creation, the view model reads the file name argument, fetches the payload on the
 * injected dispatcher and pretty-prints it when it parses as a JSON object. It then replaces the
 * initial Loading state with Content.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth.GetUploadHealthRecordsDetailsByFileNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

class DebugHealthDataPayloadDetailsViewModel @Inject constructor(
    getPayloadDetailsUseCase: GetUploadHealthRecordsDetailsByFileNameUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val args = DebugHealthDataPayloadDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val payloadDetailsUIState =
        mutableStateOf<DebugHealthDataPayloadDetailsUIState>(DebugHealthDataPayloadDetailsUIState.Loading)

    init {
        viewModelScope.launch(ioDispatcher) {
            val payload = getPayloadDetailsUseCase.invoke(args.fileName)
            // Pretty-print JSON payloads; anything else is shown as is.
            val content = try {
                // A top-level JSON array or non-JSON text makes this constructor throw, so such
                // payloads fall back to the raw string.
                JSONObject(payload).toString(JSON_INDENTATION)
            } catch (e: Throwable) {
                payload
            }
            // Each line of the formatted text becomes one list entry, so a two-space indent shows
            // as leading spaces on nested rows.
            payloadDetailsUIState.value = DebugHealthDataPayloadDetailsUIState.Content(content.lines())
        }
    }

    companion object {
        private const val JSON_INDENTATION = 2
    }
}
