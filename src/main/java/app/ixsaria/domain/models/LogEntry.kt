/*
 * Wraps a log payload string and holds the directory names, file prefixes, delimiter and timestamp
 * pattern for payload log files.
 */
package app.ixsaria.domain.models

data class LogEntry(
    val payload: String
) {
    companion object {
        const val LOG_DIR_NAME = "datalogging_payloads"
        const val SENT_LOG_DIR_NAME = "datalogging_payloads_sent"
        const val LOG_FILE_PREFIX = "log"
        const val LOG_FILE_DELIMITER = '.'
        /**
         * Fixed-width fields run from year to fraction of a second, so names built with it sort
         * chronologically as text.
         */
        const val LOG_FILE_DATE_PATTERN = "yyyy-MM-dd-HH-mm-ss-SSSSSS"
        const val DECRYPTED_LOG_FILE_PREFIX = "decrypted"
    }
}
