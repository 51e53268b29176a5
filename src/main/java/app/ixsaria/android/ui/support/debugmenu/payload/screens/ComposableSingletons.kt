package app.ixsaria.android.ui.support.debugmenu.payload.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.R
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.resources.Icons
import app.ixsaria.android.ui.support.debugmenu.payload.DataLoggingFileInfoListItem
import app.ixsaria.android.ui.support.debugmenu.payload.LogEntryListItem
import app.ixsaria.android.ui.support.debugmenu.payload.LogEntryListItemType
import app.ixsaria.domain.models.debug.DataLoggingFileContentContext
import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType

import java.util.Date

/**
 * Each lambda is a val inside an object, so a single instance is created and shared by every place
 * that uses it.
 */
object ComposableSingletons {

    object PayloadDebugScreensKt {
        /**
         * Fixed sample values; nothing here is read from stored logs.
         */
        internal val lambda_1: @Composable () -> Unit = {
            LogEntryItem(
                LogEntryListItem(
                    id = 1,
                    type = LogEntryHistoryItemType.HEALTH_FOREGROUND,
                    title = "Sample Log Entry",
                    subtitle = "Subtitle for the log entry",
                    countOfSuccessfullySyncedFiles = 5,
                    state = LogEntryListItemType.SYNC_SUCCEEDED
                )
            )
        }

        /**
         * The no-op callback is wrapped in remember, so one instance is kept across recompositions
         * instead of a new lambda on each pass.
         */
        internal val lambda_2: @Composable () -> Unit = {
            val mockFileInfo = DataLoggingFileInfoListItem(
                original = object : DataLoggingFileInfo {
                    override val uploadStatus: DataLoggingFileUploadStatus
                        get() = DataLoggingFileUploadStatus.UPLOADED
                    // Stored rather than a getter, so this context object is built once per
                    // fileInfo; the other members return constants on each read.
                    override val contentContext: DataLoggingFileContentContext =
                        object : DataLoggingFileContentContext {
                            override val rawJsonLength: Int
                                get() = 12
                            override val hearingContextID: String
                                get() = "dlsadkfjlasdfj"
                            override val itemTypeName: String
                                get() = "itemType"
                            override val itemCount: Int
                                get() = 32
                            override val schema: String
                                get() = "schema_example"
                        }
                    // Captured once when the sample is created
                    override val loggingDate: Date = Date()
                    // No error goes with the UPLOADED status in this sample.
                    override val errorMessage: String?
                        get() = null
                    override val id: Int
                        get() = 3
                    override val fileName: String
                        get() = "sample_file.json"
                },
                title = "Sample File",
                fileName = "Sample file name"
            )
            DataLoggingItem(
                item = mockFileInfo,
                onClick = remember { {} }
            )
        }
    }

    object InfoBottomSheetKt {
        /**
         * A null contentDescription leaves the icon unannounced by accessibility services.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                Icons.close,
                contentDescription = null
            )
        }

        /**
         * RowScope receiver: meant for a Row-based content slot. The 16dp spacer separates icon
         * and label; the black tint ignores the theme.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Icon(
                Icons.share,
                tint = Color.Black,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(width = FenixSpaces.spacing16dp))
            Text(text = stringResource(R.string.debugmenu_datalogging_info_sheet_button_share))
        }

        /**
         * LazyItemScope receiver: used as a lazy-list item, adding a 48dp vertical gap.
         */
        internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(height = FenixSpaces.spacing48dp))
        }

        /**
         * Same as lambda_3 with a 24dp gap.
         */
        internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(height = FenixSpaces.spacing24dp))
        }
    }
}
