package com.galvemex.logandevicesupport.requiredInterface

/**
 * The severities used for logging
 */
const val MESSAGE_SEVERITY_WARNING: String = "WAR"
/**
 * Each code is three characters; logMessage takes MessageSeverity, not these strings.
 */
const val MESSAGE_SEVERITY_VERBOSE: String = "VER"
const val MESSAGE_SEVERITY_DEBUG: String = "DBG"
const val MESSAGE_SEVERITY_INFO: String = "INF"
const val MESSAGE_SEVERITY_ERROR: String = "ERR"

/**
 * A `MessageSeverity` defines the significance of a message (supplied to a PrivacyLogger)
 */
enum class MessageSeverity {
    VERBOSE {
        override fun toString() = MESSAGE_SEVERITY_VERBOSE
    },
    DEBUG {
        override fun toString() = MESSAGE_SEVERITY_DEBUG
    },
    INFO {
        override fun toString() = MESSAGE_SEVERITY_INFO
    },
    WARNING {
        override fun toString() = MESSAGE_SEVERITY_WARNING
    },
    ERROR {
        override fun toString() = MESSAGE_SEVERITY_ERROR
    }
}
