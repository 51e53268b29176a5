/*
 * Renders one lazy-list row from an index by casting the item at that position to HiMetadata and
 * showing its side, context id and type as three formatted string resources. A long press on the
 * row starts a coroutine on the supplied scope, which puts the context id on the clipboard as
 * plain text and then shows a short toast with that id. The constructor arguments are captured by
 * the content lambda. Any index given to it must be in range, and the item there must be a
 * HiMetadata, or the lookup or cast throws.
 */
package app.ixsaria.android.ui.support.debugmenu.payload.screens

import android.content.ClipData
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.domain.models.HiMetadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InfoBottomSheetItemContent(
    private val items: List<Any?>,
    private val coroutineScope: CoroutineScope,
    private val clipboard: Clipboard,
    private val contextCompose: Context,
) {
    /**
     * The type matches the itemContent parameter of LazyListScope.items(count, ...), so this can
     * be handed straight to a lazy list.
     */
    val content: @Composable LazyItemScope.(Int)
    -> Unit = @Composable { index: Int ->
        val metadata = items[index] as HiMetadata
        val sourceHi = metadata.sourceHi
        // Each row, including the first, gets this gap above it.
        Spacer(modifier = Modifier.height(FenixSpaces.spacing16dp))
        // A long press copies the context id to the clipboard
        val modifier = Modifier
            .fillMaxWidth(1F)
            .combinedClickable(
                onClick = {},
                onLongClick = {
                    coroutineScope.launch {
                        // The label "text" is fixed, and only the context id string is copied.
                        val clipData = ClipData.newPlainText(
                            "text",
                            metadata.contextId.toString(),
                        )
                        val clip = ClipEntry(clipData)

                        // setClipEntry suspends, so the copy runs inside the launched coroutine.
                        // The toast follows it and does not appear if this call throws.
                        clipboard.setClipEntry(clip)
                        Toast.makeText(
                            contextCompose,
                            "Copied: ${metadata.contextId}",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
            )


        // The long-press modifier sits on the whole full-width column, so a press anywhere in the
        // row copies the id.
        Column(modifier) {
            Text(
                stringResource(
                    app.ixsaria.android.R.string.debugmenu_datalogging_info_sheet_side,
                    sourceHi.hiSide,
                ),
            )

            Text(
                stringResource(
                    app.ixsaria.android.R.string.debugmenu_datalogging_info_sheet_context_id,
                    metadata.contextId,
                ),
            )

            Text(
                stringResource(
                    app.ixsaria.android.R.string.debugmenu_datalogging_info_sheet_product_type,
                    sourceHi.hiType,
                ),
            )
        }
    }
}
