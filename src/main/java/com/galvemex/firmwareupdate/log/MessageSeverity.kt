/*
 * Five severity levels, each printing as a three-letter code from toString rather than its enum
 * name.
 */
package com.galvemex.firmwareupdate.log

/**
 * A `MessageSeverity` defines the significance of a message (supplied to a PrivacyLogger)
 */
public enum class MessageSeverity {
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

/**
 * String templates and concatenation show these codes for a severity, so ERROR appears as ERR.
 */
internal const val MESSAGE_SEVERITY_VERBOSE = "VER"
internal const val MESSAGE_SEVERITY_DEBUG = "DBG"
internal const val MESSAGE_SEVERITY_INFO = "INF"
internal const val MESSAGE_SEVERITY_WARNING = "WAR"
internal const val MESSAGE_SEVERITY_ERROR = "ERR"
