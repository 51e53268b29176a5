/*
 * Shows a debug screen that lists log files with their sizes and offers two actions, store and
 * share, all backed by DebugLogcatViewModel. The composed UI collects two flows from the view
 * model: the file list and the share request status. While a request has started, the status
 * replaces the action controls with an animation. Separately, onViewCreated observes a LiveData of
 * share responses and turns each one into a toast or a share of the resulting file. The store and
 * share clicks only call the view model, and their outcomes return through these streams.
 */
package app.ixsaria.android.ui.support.debugmenu.logger

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.LottieView
import app.ixsaria.android.compose.common.views.LottieViewSize
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.extensions.shareInternalFiles
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugLogcatFragment : Hilt_DebugLogcatFragment() {
    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance survives
     * configuration changes.
     */
    private val viewModel: DebugLogcatViewModel by viewModels()

    @Composable
    override fun ComposeContent() = AppTheme(AppThemeSurfaceType.SMOKED) {
        // Starts from an empty list, so no rows render until the flow first emits.
        val logFiles by viewModel.logFilesFlow.collectAsState(initial = emptyList())
        // Starts at None, so the store and share controls show before any request is made.
        val response by viewModel.shareRequestResponseFlow.collectAsState(initial = DebugLogcatViewModel.ShareRequestStatus.None)
        LogCatFiles(
            onStoreClick = { viewModel.storeRequested() },
            onShareClick = { viewModel.shareRequested() },
            status = response,
            list = logFiles
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-shot reactions live here, tied to viewLifecycleOwner, not in composition, where each
        // recomposition would repeat them. None and Started fall to the empty else branch and do
        // nothing here.
        viewModel.shareRequestResponseLD.observe(viewLifecycleOwner) { status ->
            when (status) {
                DebugLogcatViewModel.ShareRequestStatus.Failure -> {
                    Toast.makeText(requireContext(), R.string.debugmenu_logcat_error_toast, Toast.LENGTH_SHORT).show()
                }

                DebugLogcatViewModel.ShareRequestStatus.AlreadyExistsInDownloads -> {
                    Toast.makeText(requireContext(), R.string.debugmenu_logcat_already_exists_in_downloads_toast, Toast.LENGTH_SHORT).show()
                }

                DebugLogcatViewModel.ShareRequestStatus.SavedToDownloads -> {
                    Toast.makeText(requireContext(), R.string.debugmenu_logcat_saved_to_downloads_toast, Toast.LENGTH_SHORT).show()
                }

                is DebugLogcatViewModel.ShareRequestStatus.Success -> {
                    // Success carries the produced file, which is wrapped in a one-element array
                    // for the share helper.
                    requireActivity().shareInternalFiles(arrayOf(status.file))
                }

                else -> {}
            }
        }
    }

    @Composable
    private fun LogCatFiles(
        onStoreClick: () -> Unit,
        onShareClick: () -> Unit,
        status: DebugLogcatViewModel.ShareRequestStatus,
        list: List<DebugLogcatViewModel.FileInformation>
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = FenixSpaces.spacing16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(R.string.debugmenu_logcat_logs_files),
                onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = FenixSpaces.spacing16dp),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title emits a button, a spacer and an icon as direct children of this Row.
                // SpaceBetween therefore puts the button at the start edge, the icon at the end
                // edge and the spacer between them.
                TitleLogcatFiles(status, onStoreClick, onShareClick)
            }

            LazyColumn() {
                // Adds one lazy item per file, in list order. An empty list leaves only the
                // toolbar and the action row.
                for (information in list) {
                    item {
                        LogCatFilesItem(information)
                    }
                }
            }
        }
    }

    @Composable
    private fun TitleLogcatFiles(
        status: DebugLogcatViewModel.ShareRequestStatus,
        onStoreClick: () -> Unit,
        onShareClick: () -> Unit
    ) {
        // Only Started shows the animation. Every other status, including Failure and Success,
        // shows the controls again, so a new request can be made after one ends.
        when (status) {
            DebugLogcatViewModel.ShareRequestStatus.Started -> {
                LottieView(
                    modifier = Modifier
                        .padding(end = Dimens.contentSpacingLargest),
                    size = LottieViewSize.SMALLEST
                )
            }

            else -> {
                OutlinedButton(onClick = onStoreClick) {
                    Text(stringResource(R.string.debugmenu_logcat_log_files_store))
                }
                Spacer(Modifier.width(FenixSpaces.spacing16dp))
                Icon(
                    imageVector = Icons.Outlined.Share,
                    modifier = Modifier.clickable(onClick = onShareClick),
                    contentDescription = null
                )
            }
        }
    }


    /** One file: its name, and its size in megabytes. */
    @Composable
    private fun LogCatFilesItem(information: DebugLogcatViewModel.FileInformation) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = FenixSpaces.spacing8dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(information.fileName)
            // The formatted size is shown as given, with a fixed " MB" suffix appended.
            Text("${information.fileSizeFormatted} MB")
        }
    }

    //region previews
    @Composable
    private fun Preview() {
        // Uses None and a single file, so the preview shows the action controls above one row.
        LogCatFiles(
            onStoreClick = {},
            onShareClick = {},
            status = DebugLogcatViewModel.ShareRequestStatus.None,
            list = listOf(
                DebugLogcatViewModel.FileInformation("log.txt", 12.2578)
            )
        )
    }
    //endregion
}
