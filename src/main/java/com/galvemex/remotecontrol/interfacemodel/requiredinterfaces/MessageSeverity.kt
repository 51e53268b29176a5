package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/** Severity of log messages to PrivacyAppLoggerAccess.
*/
enum class MessageSeverity {
    /** Internally used. Not sent to application logging interface. */
    VERBOSE,

    /** Applications are encouraged to use this to their own finest level of logging (analysis). */
    DEBUG,

    /** Informative log message.  Applications are encouraged to use this as their standard level for logging. */
    INFO,

    /** Recoverable error detected. */
    WARNING,

    /** Definitely erroneous situation. */
    ERROR,
}
