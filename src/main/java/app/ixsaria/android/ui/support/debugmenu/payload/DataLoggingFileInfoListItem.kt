/*
 * Pairs a data logging file with the title and file name shown for it.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

import app.ixsaria.domain.models.debug.DataLoggingFileInfo

data class DataLoggingFileInfoListItem(
    val original: DataLoggingFileInfo,
    val title: String,
    val fileName: String
)
