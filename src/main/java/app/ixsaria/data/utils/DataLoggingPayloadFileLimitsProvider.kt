package app.ixsaria.data.utils

object DataLoggingPayloadFileLimitsProvider {
    /**
     * Bytes per kilobyte. 30 * 1024 * 1024 gives 31,457,280 bytes.
     */
    private const val SIZE_KB = 1024L

    /**
     * Maximum total size for the log directory in bytes (30MB).
     */
    val MAX_TOTAL_SIZE: Long = 30 * 1024 * SIZE_KB

    /**
     * Maximum number of log files.
     */
    val MAX_NUMBER_OF_FILES: Int = 1000
}
