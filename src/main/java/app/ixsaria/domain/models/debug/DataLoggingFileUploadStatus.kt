/*
 * Lists the upload states that a logged data file can report.
 */
package app.ixsaria.domain.models.debug

enum class DataLoggingFileUploadStatus {
    PENDING, UPLOADED, FAILURE, UNKNOWN
}
