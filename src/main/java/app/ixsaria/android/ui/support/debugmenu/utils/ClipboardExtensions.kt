/*
 * Extensions on the Compose Clipboard that write a labelled plain-text entry and then show a short
 * confirmation toast. copyContextId sends a UUID's string form through copyTo, using a fixed label
 * resource.
 */
package app.ixsaria.android.ui.support.debugmenu.utils

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import app.ixsaria.android.R
import java.util.UUID

/**
 * Copy the context provided [contextId] to the clipboard
 */
suspend fun Clipboard.copyContextId(
    contextId: UUID,
    context: Context
) = copyTo(
    R.string.debugmenu_datalogging_info_sheet_clip_entry_label,
    contentString = contextId.toString(),
    context
)

suspend fun Clipboard.copyTo(
    @StringRes labelStringResId: Int,
    contentString: String,
    context: Context
) {
    val contentValue = contentString
    val entry = ClipEntry(
        ClipData.newPlainText(
            context.getString(labelStringResId),
            contentValue
        )
    )
    // This call suspends until the write is done, so the toast below appears only afterwards. If
    // the write throws, no toast is shown.
    setClipEntry(entry)
    Toast.makeText(
        context,
        R.string.debugmenu_datalogging_info_sheet_copy_done,
        Toast.LENGTH_SHORT
    ).show()
}
