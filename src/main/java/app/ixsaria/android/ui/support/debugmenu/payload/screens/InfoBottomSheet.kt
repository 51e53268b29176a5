/*
 * Lays out a bottom sheet with a close button at the top, then one row per entry in
 * deviceManagers, then an export button padded by spacers. Row content comes from
 * InfoBottomSheetItemContent, and the row content type from InfoBottomSheetItemContentType.
 * Dismissing and exporting only call the passed callbacks.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ixsaria.android.R
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.domain.models.HiMetadata

/**
 * The paired hearing aids' data-logging metadata (side, context id, product type; a long press
 * copies the context id), with a button that exports all log files.
 */
@Composable
fun InfoBottomSheet(
    deviceManagers: List<HiMetadata>,
    onDismiss: () -> Unit,
    onExport: () -> Unit,
) {
    // The coroutine scope and the clipboard and context locals are captured here, in composable
    // scope, because the LazyColumn builder lambda below is not composable.
    val itemContent = InfoBottomSheetItemContent(
        deviceManagers, rememberCoroutineScope(), LocalClipboard.current, LocalContext.current
    )
    DynamicBottomSheet(onDismiss = onDismiss) {
        LazyColumn(modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp)) {
            item {
                // Arrangement.End pushes the lone close icon to the row's end edge.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onDismiss) { Icon(Icons.close, contentDescription = null) }
                }
            }
            // One row per device entry. An empty list shows no rows, but the close and export
            // controls still appear.
            items(
                deviceManagers.size,
                contentType = InfoBottomSheetItemContentType(InfoBottomSheetItemKeyDefault, deviceManagers),
                itemContent = itemContent.content,
            )
            // Gap between the last device row and the export button.
            item { Spacer(modifier = Modifier.height(FenixSpaces.spacing24dp)) }
            item {
                // Only onExport is invoked; the sheet itself is not dismissed by this button.
                OutlinedButton(onClick = onExport, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.share, tint = Color.Black, contentDescription = null)
                    Spacer(modifier = Modifier.width(FenixSpaces.spacing16dp))
                    Text(text = stringResource(R.string.debugmenu_datalogging_info_sheet_button_share))
                }
            }
            // Bottom padding below the export button so it sits clear of the sheet's lower edge.
            item { Spacer(modifier = Modifier.height(FenixSpaces.spacing48dp)) }
        }
    }
}
