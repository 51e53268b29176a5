package app.ixsaria.android.ui.support.debugmenu.payload.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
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
    val itemContent = InfoBottomSheetItemContent(
        deviceManagers, rememberCoroutineScope(), LocalClipboard.current, LocalContext.current
    )
    DynamicBottomSheet(onDismiss = onDismiss) {
        LazyColumn(modifier = Modifier.padding(horizontal = FenixSpaces.spacing16dp)) {
            item {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onDismiss, content = ComposableSingletons.InfoBottomSheetKt.lambda_1)
                }
            }
            items(
                deviceManagers.size,
                contentType = InfoBottomSheetItemContentType(InfoBottomSheetItemKeyDefault, deviceManagers),
                itemContent = itemContent.content,
            )
            item(content = ComposableSingletons.InfoBottomSheetKt.lambda_4)
            item {
                OutlinedButton(
                    onClick = onExport,
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletons.InfoBottomSheetKt.lambda_2,
                )
            }
            item(content = ComposableSingletons.InfoBottomSheetKt.lambda_3)
        }
    }
}
