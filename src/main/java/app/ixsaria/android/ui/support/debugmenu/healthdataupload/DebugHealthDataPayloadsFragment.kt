/*
 * A debug screen lists recorded health data upload events, colors each one by its outcome, and
 * lets the user export an event's file, clear all data or start an upload. The fragment draws
 * Compose content from the state in DebugHealthDataPayloadsViewModel: the event list, the upload
 * button's enabled flag, the clear-confirmation flag and the save-to-file result. Tapping a row
 * that has a file name opens the system create-document picker. The chosen Uri and the remembered
 * file name go to the view model's writeToFile, and the result it publishes then shows a success
 * or failure dialog. Dialog buttons call back into the view model to change the flags that show or
 * hide each dialog.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.shapes.rounded8dp
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.PrimaryButton
import app.ixsaria.android.compose.common.views.SecondaryButton
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.domain.models.debug.UploadHealthDataInfo
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.material3.AlertDialog

@AndroidEntryPoint
internal class DebugHealthDataPayloadsFragment :
    Hilt_DebugHealthDataPayloadsFragment() {

    /**
     * The pattern and locale are fixed when the fragment is created, and displayedDate is the only
     * user of this formatter.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val viewModel: DebugHealthDataPayloadsViewModel by viewModels()
    /**
     * It is registered in a field initializer so the launcher exists before the fragment is
     * started, as the Activity Result API requires. The launch input is the suggested document
     * name, and the callback gets the created document's Uri, or null when the user cancels. The
     * lambda reads isFilePathSelected and selectedFileName, which are declared below; this works
     * because it only runs after construction.
     */
    private val chooseFileToWriteActivityResult: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument("text/plain")
        ) {
            // A null Uri means the picker was cancelled, so nothing is written.
            if (it != null) {
                val contentResolver = requireContext().contentResolver
                // selectedFileName tells the view model which stored file to copy into the Uri. It
                // is kept in the instance state so that it survives the fragment being recreated
                // while the picker is open.
                viewModel.writeToFile(contentResolver, it, selectedFileName)
            }

            // The flag is reset after either outcome, cancelled or chosen, so the next row tap can
            // open the picker again. Without this, pickDirectoryToCopyFile would stay locked for
            // good.
            isFilePathSelected.set(true)
        }

    /**
     * Guards against launching the file picker again while one is already open.
     */
    private val isFilePathSelected: AtomicBoolean = AtomicBoolean(true)

    /**
     * Holds the name passed to the last picker launch and stays empty until a row is tapped.
     */
    private var selectedFileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current value when there is no saved state or the key is absent.
        selectedFileName = savedInstanceState?.getString(KEY_SELECTED_FILE_NAME) ?: selectedFileName
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_FILE_NAME, selectedFileName)
    }

    private companion object {
        const val KEY_SELECTED_FILE_NAME = "selected_file_name"
    }

    /**
     * getAndSet reads and clears the flag in one step, so only the first tap launches. For
     * example, tap A sees true, sets it to false and opens the picker; tap B sees false and does
     * nothing; the result callback then sets it back to true.
     */
    fun pickDirectoryToCopyFile(fileName: String) {
        val fileSelected = isFilePathSelected.getAndSet(false)
        if (fileSelected) {
            // The name is stored before launch because the result callback reads it.
            selectedFileName = fileName
            chooseFileToWriteActivityResult.launch(fileName)
        }
    }

    @Composable
    override fun ComposeContent() {
        // Both dialogs are composed after the screen inside the same theme and draw only when
        // their view model state asks for them.
        AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
            DebugHealthDataUploadScreen()
            ConfirmClearingDialog()
            SaveToFileResultDialog()
        }
    }

    @Composable
    private fun DebugHealthDataUploadScreen() {
        // This is a delegated read of Compose state, so the list recomposes whenever the view
        // model replaces its value.
        val items by viewModel.allDataUIState
        val rowShape = rounded8dp()
        // All row texts share one style, which takes its color from the theme's "onSurfaceVariant"
        // entry.
        val style = MaterialTheme.typography.body2Medium
            .copy(color = LocalAppTheme.current.colors.get("onSurfaceVariant"))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = FenixSpaces.spacing16dp)
        ) {
            Toolbar(
                title = stringResource(R.string.debugmenu_health_data_upload_events),
                onBackClick = { findNavController().popBackStack() }
            )
            Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
            // weight(1f) gives the list all the height left after the toolbar and the button row,
            // which keeps the buttons pinned at the bottom.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(FenixSpaces.spacing4dp)
            ) {
                // The top and bottom spacers, plus the 4dp spacing between items, keep the first
                // and last rows away from the list edges.
                item {
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // Each row shows the date and item count on the left and a colored box with the
                // file name on the right, pushed apart by SpaceBetween.
                items(items) { item ->
                    Row(
                        modifier = Modifier
                            .height(80.dp)
                            .clickable { item.fileName?.let { pickDirectoryToCopyFile(it) } },
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(120.dp),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = item.displayedDate,
                                style = style,
                            )
                            Text(
                                text = item.displayedItemsCount,
                                style = style,
                            )
                        }
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(80.dp)
                                .background(
                                    color = item.itemColor,
                                    shape = rowShape
                                )
                        ) {
                            Text(
                                textAlign = TextAlign.Center,
                                text = item.displayedFileName,
                                style = style,
                            )
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = FenixSpaces.spacing8dp, bottom = FenixSpaces.spacing16dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // uploadEnabled only controls the upload button; the clear button is always
                // enabled.
                val uploadEnabled by viewModel.uploadEnabledUIState
                // Clearing is not immediate: this only opens the confirmation dialog, and
                // clearDebugData runs from that dialog's confirm button.
                SecondaryButton(
                    modifier = Modifier.width(160.dp),
                    buttonConfiguration = ButtonConfiguration(
                        R.string.debugmenu_health_data_clear_all_data,
                        onClick = { viewModel.showClearingConfirmDialog() }
                    )
                )
                PrimaryButton(
                    modifier = Modifier.width(160.dp),
                    buttonConfiguration = ButtonConfiguration(
                        R.string.debugmenu_health_data_action_upload,
                        onClick = { viewModel.uploadHealthData() },
                        isEnabled = uploadEnabled
                    )
                )
            }
        }
    }

    /**
     * Each outcome type maps to a fixed background color for the file name box. The when has no
     * else branch, so a new Type value will not compile until it is given a color.
     */
    private val UploadHealthDataInfo.itemColor: Color
        get() = when (type) {
            UploadHealthDataInfo.Type.SUCCESS -> Color(0xFF7EAA06)
            UploadHealthDataInfo.Type.FAIL_READ -> Color(0xFFBD921D)
            UploadHealthDataInfo.Type.FAIL_UPLOAD -> Color(0xFFF4AF02)
            UploadHealthDataInfo.Type.FAIL_RESTORE_FROM_DB -> Color(0xFFAE170F)
        }

    /**
     * The formatted date of upload event to display.
     */
    val UploadHealthDataInfo.displayedDate: String
        get() = dateFormatter.format(uploadDate)

    /**
     * The formatted number of items to display.
     */
    val UploadHealthDataInfo.displayedItemsCount: String
        @Composable get() = stringResource(
            R.string.debugmenu_health_data_event_number_of_items,
            numberOfItems
        )

    /**
     * The name of the file that holds the uploaded items, or a placeholder text
     * when there is no file.
     */
    val UploadHealthDataInfo.displayedFileName: String
        @Composable get() =
            fileName ?: stringResource(R.string.debugmenu_health_data_event_empty_file)

    @Composable
    private fun ConfirmClearingDialog() {
        // Reading .value during composition subscribes this function, so changing the flag in the
        // view model shows or removes the dialog.
        val isShown = viewModel.clearingDialogShownUIState.value
        if (isShown) {
            // Resolves to the private AlertDialog below, whose onDismissRequest defaults to
            // onDismiss. Tapping outside or pressing back therefore acts like the cancel button
            // and calls hideClearingConfirmDialog.
            AlertDialog(
                titleRes = R.string.debugmenu_health_data_dialog_clear_logs_title,
                messageRes = R.string.debugmenu_health_data_dialog_clear_logs_message,
                confirmButtonRes = R.string.debugmenu_health_data_dialog_clear_logs_confirm_btn,
                dismissButtonRes = R.string.debugmenu_health_data_dialog_clear_logs_cancel_btn,
                onConfirm = { viewModel.clearDebugData() },
                onDismiss = { viewModel.hideClearingConfirmDialog() }
            )
        }
    }

    @Composable
    private fun SaveToFileResultDialog() {
        // The when covers every result: None draws nothing, and the other two each show an
        // InfoDialog whose OK button and outside dismiss both call hideSaveToFileResultDialog.
        when (val result = viewModel.saveToFileResultUIState.value) {
            is SaveToFileResult.Failure -> {
                // The message is the reason-specific text, a newline, then a shared suggestion.
                // For example, an IOError gives the writing-error string followed on the next line
                // by the suggestion text.
                InfoDialog(
                    composableMessage = {
                        when (result.reason) {
                            SaveFailureResult.NoDataToWrite -> stringResource(R.string.debujmenu_health_data_saving_to_file_failure_no_data)
                            SaveFailureResult.OutputStreamIsNull -> stringResource(R.string.debujmenu_health_data_saving_to_file_failure_stream_is_null)
                            SaveFailureResult.IOError -> stringResource(R.string.debujmenu_health_data_saving_to_file_failure_writing_error)
                        }.plus("\n").plus(stringResource(R.string.debujmenu_health_data_saving_to_file_failure_suggestion))
                    },
                    android.R.string.ok,
                    onConfirm = { viewModel.hideSaveToFileResultDialog() }
                )
            }

            // Shown once the view model reports that the write succeeded; the message is a single
            // resource string with no reason part.
            SaveToFileResult.Success -> {
                InfoDialog(
                    composableMessage = { stringResource(R.string.debujmenu_health_data_saving_to_file_success) },
                    android.R.string.ok,
                    onConfirm = { viewModel.hideSaveToFileResultDialog() }
                )
            }

            // No save has been attempted, or the last result was dismissed, so nothing is
            // composed.
            SaveToFileResult.None -> {
            }
        }
    }
}

// Confirm/dismiss dialog; dismissing from outside falls back to onDismiss unless overridden
@Composable
private fun AlertDialog(
    titleRes: Int,
    messageRes: Int,
    confirmButtonRes: Int,
    dismissButtonRes: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit = onDismiss
) {
    // These named arguments fit only the Material3 AlertDialog, not this private one, which needs
    // titleRes, so the call does not recurse.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = stringResource(titleRes)) },
        text = { Text(text = stringResource(messageRes)) },
        confirmButton = {
            PrimaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = confirmButtonRes,
                    onClick = onConfirm
                )
            )
        },
        dismissButton = {
            SecondaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = dismissButtonRes,
                    onClick = onDismiss
                )
            )
        }
    )
}

// Single-button dialog whose message is produced by a composable; dismissing from outside falls back to onConfirm
@Composable
private fun InfoDialog(
    composableMessage: @Composable () -> String,
    confirmButtonRes: Int,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit = onConfirm
) {
    // This is the Material3 AlertDialog, called with no title and no dismiss button.
    // composableMessage runs inside the text slot, so it may call stringResource.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text = composableMessage()) },
        confirmButton = {
            PrimaryButton(
                buttonConfiguration = ButtonConfiguration(
                    textResId = confirmButtonRes,
                    onClick = onConfirm
                )
            )
        }
    )
}
