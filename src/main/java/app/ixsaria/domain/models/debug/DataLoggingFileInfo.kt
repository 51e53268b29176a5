/*
 * Describes one logged data file with its date, upload status, optional error message and optional
 * content details.
 */
package app.ixsaria.domain.models.debug

import java.util.Date

interface DataLoggingFileInfo {
    val id: Int
    val fileName: String
    val errorMessage: String?
    val loggingDate: Date
    val uploadStatus: DataLoggingFileUploadStatus
    val contentContext: DataLoggingFileContentContext?
}
