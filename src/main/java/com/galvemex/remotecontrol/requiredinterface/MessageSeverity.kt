package com.galvemex.remotecontrol.requiredinterface

/**
 * The severity of an application log message.
 */
enum class MessageSeverity
{
    /**
     * A trace message that contains detailed information.
     */
    VERBOSE,
    /**
     * A debug message.
     */
    DEBUG,
    /**
     * An informational message.
     */
    INFO,
    /**
     * A warning.
     */
    WARNING,
    /**
     * An error message.
     */
    ERROR,
}
