/*
 * Lists five log levels in declaration order, VERBOSE through ERROR. Each level overrides toString
 * to return a short code from MessageSeverityKt instead of its enum name.
 */
package com.galvemex.remotesupport.common.logging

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
