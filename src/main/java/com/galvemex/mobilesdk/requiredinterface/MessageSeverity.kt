package com.galvemex.mobilesdk.requiredinterface

/**
 * Declared from least to most severe, so compareTo follows that order and can serve as a
 * threshold.
 */
enum class MessageSeverity {

    /**
     * toString gives a three-letter tag, e.g. "VER"; valueOf needs the constant name, so
     * valueOf("VER") throws.
     */
    VERBOSE {
        /**
         * For verbose logging, quite discrete messages which may spam the log
         */
        override fun toString(): String {
            return "VER"
        }
    },
    DEBUG {
        /**
         * Messages for debugging in the development phase
         */
        override fun toString(): String {
            return "DBG"
        }
    },
    INFO {
        /**
         * Informative messages, useful to understand what's going on, but don't require action
         */
        override fun toString(): String {
            return "INF"
        }
    },
    WARNING {
        /**
         * Message indicating that an operation could not be fulfilled. There is no expectation that this could
         * not be higher - relevance for diagnostics
         */
        override fun toString(): String {
            return "WAR"
        }
    },
    ERROR {
        /**
         * Messages which describe an erroneous behavior. This error could not be resolved and requires stakeholder action
         */
        override fun toString(): String {
            return "ERR"
        }
    }
}
