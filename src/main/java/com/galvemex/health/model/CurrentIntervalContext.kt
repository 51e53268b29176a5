package com.galvemex.health.model

/**
 * The context in which log data is currently collected.
 */
data class CurrentIntervalContext(val deviceSerial: String, val intervalId: Long, val loggingType: LoggingType) {
    /** The mode in which the interval log is active. */
    enum class LoggingType {
        /**
         * Only these two modes exist, so a when over them needs no else.
         */
        INTERVAL,

        USAGE
    }
}
