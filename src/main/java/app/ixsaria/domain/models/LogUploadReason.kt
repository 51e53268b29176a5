package app.ixsaria.domain.models

/**
 * Reasons for requesting the upload of a log.
 */
enum class LogUploadReason {
    /**
     * Constant order fixes each ordinal and the order of entries; reordering changes both.
     */
    CRASH,
    CONNECTIVITY,
    CUSTOMER_SUPPORT,
    OTHER,
}
