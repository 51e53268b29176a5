/*
 * Renders the payload debug menu's three list screens from flows on PayloadDebugMenuViewModel: all
 * payload files, pending payloads, and a synchronization log. Each public screen collects its flow
 * as Compose state and passes two things to the shared private Screen layout: a LazyColumn item
 * builder and a row of action buttons. Data logging files are drawn by DataLoggingItem, whose
 * click hands the file name to the view model's contentForFile. Log entries are drawn by
 * LogEntryItem, which picks its icon, color and state text from the entry's state. Button actions
 * call view model methods directly, and the pending screen enables its buttons from a separate
 * availability flow.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.extensions.body2
import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.extensions.subtitle2
import app.ixsaria.android.compose.fenixdesign.FenixBorders
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.LocalAppTheme
import app.ixsaria.android.ui.support.debugmenu.payload.DataLoggingFileInfoListItem
import app.ixsaria.android.ui.support.debugmenu.payload.LogEntryListItem
import app.ixsaria.android.ui.support.debugmenu.payload.LogEntryListItemType
import app.ixsaria.android.ui.support.debugmenu.payload.PayloadDebugMenuViewModel
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus

@Composable
fun AllPayloadsScreen(viewModel: PayloadDebugMenuViewModel) {
    // The empty initial list means the first composition shows only the title until the flow
    // emits.
    val items by viewModel.allPayloadsHistoryFlow.collectAsState(initial = listOf())

    Screen(
        titleRes = R.string.debugmenu_all_payload_list_tab_description,
        content = {
            itemsIndexed(items) { _, item ->
                DataLoggingItem(item = item) { viewModel.contentForFile(item.fileName) }
            }
        },
        triggerButtons = {
            PayloadDebugScreensButton(
                ButtonConfiguration(
                    R.string.debugmenu_clear_payloads_history_button_title
                ) { viewModel.clearPayloadsHistory() },
                Modifier.fillMaxWidth()
            )
        }
    )
}

@Composable
fun PendingPayloadsScreen(viewModel: PayloadDebugMenuViewModel) {
    // Starts as false, so both buttons below are disabled until the flow reports that an action is
    // available.
    val isPendingPayloads by viewModel.isActionForPendingPayloadsAvailableFlow.collectAsState(initial = false)
    val items by viewModel.pendingPayloadsHistoryFlow.collectAsState(initial = listOf())

    Screen(
        titleRes = R.string.debugmenu_pending_payload_list_tab_description,
        content = {
            itemsIndexed(items) { _, item ->
                DataLoggingItem(item = item) { viewModel.contentForFile(item.fileName) }
            }
        },
        triggerButtons = {
            PayloadDebugScreensButton(
                ButtonConfiguration(
                    R.string.debugmenu_upload_to_data_lake_button_title,
                    isEnabled = isPendingPayloads
                ) { viewModel.uploadToDataLake() },
                buttonModifier()
            )
            PayloadDebugScreensButton(
                ButtonConfiguration(
                    R.string.debugmenu_clear_pending_payloads_button_title,
                    isEnabled = isPendingPayloads
                ) { viewModel.clearPendingPayloads() },
                buttonModifier()
            )
        }
    )
}

/**
 * weight(1f) splits the row's width evenly among the siblings that use it. With two buttons and
 * 8dp spacing, each gets half of the remaining width. It can only be called inside a RowScope,
 * which triggerButtons supplies. requiredHeight forces the fixed container height even if the
 * incoming constraints differ.
 */
@Composable
fun RowScope.buttonModifier(): Modifier = Modifier
    .weight(1f)
    .requiredHeight(FenixSpaces.containerHeight)

/**
 * Unlike the other two screens, this one takes its buttons from the caller, so its actions are
 * defined outside this file.
 */
@Composable
fun SynchronizationLogScreen(
    viewModel: PayloadDebugMenuViewModel,
    triggerButtons: @Composable (RowScope.() -> Unit)
) {
    val items by viewModel.synchronizationLogFlow.collectAsState(initial = listOf())

    Screen(
        titleRes = R.string.debugmenu_synchonization_tab_description,
        content = {
            itemsIndexed(items) { _, item ->
                LogEntryItem(item = item)
            }
        },
        triggerButtons = triggerButtons
    )
}

/**
 * Shared layout: a scrolling list on top and a fixed row of buttons below. The content builder
 * runs in LazyListScope, so it must add items (for example with itemsIndexed) rather than emit
 * composables directly.
 */
@Composable
private fun Screen(
    @StringRes titleRes: Int,
    content: LazyListScope.() -> Unit,
    triggerButtons: @Composable (RowScope.() -> Unit)
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the list take all vertical space left after the button row is measured,
        // which keeps the buttons pinned to the bottom however long the list is.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The title is the first lazy item, so it scrolls away with the list instead of
            // staying fixed.
            item {
                Text(text = stringResource(titleRes))
            }

            // Runs the caller's builder after the title item, so its entries follow the title in
            // order.
            content()
        }


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = FenixSpaces.spacing8dp,
                    vertical = FenixSpaces.spacing4dp
                ),
            horizontalArrangement = Arrangement.spacedBy(FenixSpaces.spacing8dp),
            verticalAlignment = Alignment.Top
        ) {
            // Invoked in the Row's scope, which lets callers use RowScope modifiers such as
            // buttonModifier.
            triggerButtons()
        }
    }
}

/**
 * Card for one data logging file. It reads status, error and content details from item.original
 * and takes its headline from item.title. When contentContext is null, its text fields fall back
 * to empty strings and its numeric fields to zero.
 */
@Composable
internal fun DataLoggingItem(
    item: DataLoggingFileInfoListItem,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch area includes the padded margin around the
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .padding(
                horizontal = FenixSpaces.spacing16dp,
                vertical = FenixSpaces.spacing8dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Status badge showing the enum name. The background is applied before the padding, so
            // the colored rounded shape also covers the padding around the text.
            Text(
                text = item.original.uploadStatus.name,
                modifier = Modifier
                    .background(getBackgroundColor(item.original), MaterialTheme.shapes.large)
                    .padding(
                        horizontal = FenixSpaces.spacing8dp,
                        vertical = FenixSpaces.spacing4dp
                    ),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )

            // weight(1f) gives the title whatever width is left after the badge; longer titles are
            // cut with an ellipsis after two lines.
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = FenixSpaces.spacing4dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h4
            )
        }

        // The error line is added only when errorMessage is non-null; otherwise no space is
        // reserved for it.
        item.original.errorMessage?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(vertical = FenixSpaces.spacing4dp),
                color = MaterialTheme.colorScheme.error,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.body2
            )
        }

        // A null contentContext formats the item-type string with an empty argument rather than
        // skipping the line.
        Text(
            text = stringResource(
                R.string.data_logging_file_info_item_type,
                item.original.contentContext?.itemTypeName.orEmpty()
            ),
            modifier = Modifier
                .padding(vertical = FenixSpaces.spacing8dp)
                .background(
                    LocalAppTheme.current.colors["secondaryContainer"],
                    MaterialTheme.shapes.extraSmall
                )
                .padding(FenixSpaces.spacing4dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.body2
        )

        Text(
            text = stringResource(
                R.string.data_logging_file_info_item_context_id,
                item.original.contentContext?.hearingContextID.orEmpty()
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.body2
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both texts in this row use weight(1f), so count and JSON length each take half the
            // width. Missing context shows 0 for both.
            Text(
                text = stringResource(
                    R.string.data_logging_file_info_item_number,
                    item.original.contentContext?.itemCount ?: 0
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = FenixSpaces.spacing8dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = stringResource(
                    R.string.data_logging_file_info_item_json_length,
                    item.original.contentContext?.rawJsonLength ?: 0
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = FenixSpaces.spacing8dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = MaterialTheme.typography.body2
            )
        }

        // Bold schema line; it is empty but still composed when there is no context.
        Text(
            text = item.original.contentContext?.schema.orEmpty(),
            modifier = Modifier
                .padding(top = FenixSpaces.spacing8dp),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Row for one synchronization log entry. It is not clickable, and its icon, text color and state
 * message all come from item.state through the helper functions below.
 */
@Composable
internal fun LogEntryItem(item: LogEntryListItem) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = FenixSpaces.spacing16dp,
                vertical = FenixSpaces.spacing8dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(drawableRes(item)),
                contentDescription = null,
                modifier = Modifier.size(FenixSpaces.spacing16dp)
            )
            // A null title is replaced by an empty string before it fills the format argument.
            Text(
                modifier = Modifier
                    .padding(FenixSpaces.spacing4dp),
                text = stringResource(
                    R.string.log_entry_sdk_sync_succeeded_item_title,
                    item.title ?: ""
                )
            )
        }
        // Shows the name of item.type, which is a separate field from item.state that drives the
        // icon, color and message.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = FenixSpaces.spacing8dp),
            text = item.type.name,
            color = LocalAppTheme.current.colors["tertiaryContainer"],
            fontStyle = FontStyle.Italic,
            style = MaterialTheme.typography.subtitle2
        )
        // stateString needs plural resources, so the Context is read here in composition and
        // passed to that plain function.
        Text(
            text = stateString(item, LocalContext.current),
            color = textColor(item)
        )
    }
}

/**
 * Outlined button built from a ButtonConfiguration. textResId must be non-null, because the !!
 * throws otherwise.
 */
@Composable
fun PayloadDebugScreensButton(
    buttonConfiguration: ButtonConfiguration,
    modifier: Modifier
) {
    OutlinedButton(
        modifier = modifier,
        onClick = buttonConfiguration.onClick,
        enabled = buttonConfiguration.isEnabled,
        border = borderStroke(buttonConfiguration)
    ) {
        Text(
            text = stringResource(buttonConfiguration.textResId!!),
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * The border color follows isEnabled, so disabled buttons get the secondaryContainer theme color
 * instead of onBackground. The width is the same in both cases.
 */
@Composable
private fun borderStroke(configuration: ButtonConfiguration) =
    if (configuration.isEnabled) {
        BorderStroke(
            color = MaterialTheme.colorScheme.onBackground,
            width = FenixBorders.defaultBorderSize
        )
    } else {
        BorderStroke(
            color = LocalAppTheme.current.colors["secondaryContainer"],
            width = FenixBorders.defaultBorderSize
        )
    }

/**
 * Each success state maps to a checkmark drawable from the ui module's R, and each failure state
 * maps to an icon from the app's R. The same grouping appears in textColor and stateString. None
 * of these when expressions has an else branch, so a new state needs a branch in each.
 */
private fun drawableRes(item: LogEntryListItem) =
    when (item.state) {
        LogEntryListItemType.SYNC_SUCCEEDED, LogEntryListItemType.SYNC_SUCCEEDED_AND_EMPTY, LogEntryListItemType.UPLOADING_SUCCEEDED -> app.ixsaria.android.ui.R.drawable.ic_icon_checkmark_filled
        LogEntryListItemType.SYNC_FAILED, LogEntryListItemType.UPLOADING_FAILED -> R.drawable.ic_icon_disconnected
    }

/**
 * Composable because it reads MaterialTheme colors: primary for success states, error for failure
 * states.
 */
@Composable
private fun textColor(item: LogEntryListItem) =
    when (item.state) {
        LogEntryListItemType.SYNC_SUCCEEDED, LogEntryListItemType.SYNC_SUCCEEDED_AND_EMPTY, LogEntryListItemType.UPLOADING_SUCCEEDED -> MaterialTheme.colorScheme.primary
        LogEntryListItemType.SYNC_FAILED, LogEntryListItemType.UPLOADING_FAILED -> MaterialTheme.colorScheme.error
    }

/**
 * SYNC_SUCCEEDED and UPLOADING_SUCCEEDED use the count twice, once to choose the plural form and
 * once as the format argument; a count of 3 selects the plural form for 3 and shows 3. Failure
 * states put item.subtitle into their message.
 */
private fun stateString(item: LogEntryListItem, context: Context) =
    when (item.state) {
        LogEntryListItemType.SYNC_SUCCEEDED -> context.resources.getQuantityString(
            R.plurals.log_entry_sdk_sync_succeeded_state,
            item.countOfSuccessfullySyncedFiles,
            item.countOfSuccessfullySyncedFiles,
        )

        LogEntryListItemType.SYNC_SUCCEEDED_AND_EMPTY -> context.getString(R.string.log_entry_sdk_sync_succeeded_empty_state)

        LogEntryListItemType.UPLOADING_SUCCEEDED -> context.resources.getQuantityString(
            R.plurals.log_entry_datalake_uploading_succeeded_state,
            item.countOfSuccessfullySyncedFiles,
            item.countOfSuccessfullySyncedFiles
        )

        LogEntryListItemType.SYNC_FAILED -> context.getString(
            R.string.log_entry_sdk_sync_failed_state,
            item.subtitle
        )

        // The plural for successful uploads is built first and passed as the first argument, with
        // subtitle second, so the failure message also states how many files were uploaded.
        LogEntryListItemType.UPLOADING_FAILED -> context.getString(
            R.string.log_entry_datalake_uploading_failed_state,
            context.resources.getQuantityString(
                R.plurals.log_entry_datalake_uploading_succeeded_state,
                item.countOfSuccessfullySyncedFiles,
                item.countOfSuccessfullySyncedFiles
            ),
            item.subtitle
        )
    }

/**
 * Composable only because FAILURE uses the theme's error color. The other statuses use fixed
 * colors that do not change with the theme.
 */
@Composable
private fun getBackgroundColor(info: DataLoggingFileInfo): Color {
    return when (info.uploadStatus) {
        DataLoggingFileUploadStatus.PENDING -> Color(0xFF004466)
        DataLoggingFileUploadStatus.UPLOADED -> Color(0xFF33B1FF)
        DataLoggingFileUploadStatus.FAILURE -> MaterialTheme.colorScheme.error
        DataLoggingFileUploadStatus.UNKNOWN -> Color(0xFFF4AF02)
    }
}

/**
 * The theme block is empty, so this preview shows only the theme surface and no log entry.
 */
@Preview(showBackground = true)
@Composable
private fun LogEntryItemPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
    }
}

/**
 * Also empty inside the theme, so no data logging card is shown in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun DataLoggingFileInfoItemPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
    }
}
