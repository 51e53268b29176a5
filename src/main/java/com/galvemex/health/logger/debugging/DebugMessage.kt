package com.galvemex.health.logger.debugging

/**
 * Identifies a message, complete with its content, to be logged. The [privacy] flag tells which
 * kind of sensitive data the message contains.
 */
data class DebugMessage(val privacy: Privacy, val message: String) {

    /** Identifies the type of private data included in the message. */
    enum class Privacy {
        /** No private data is present. */
        PUBLIC,

        /** The message contains private data. */
        PRIVATE,

        /** The message contains a serial number. */
        SERIAL_NUMBER
    }

    /**
     * These factories are internal, so code outside this module builds messages through the
     * constructor. The Any? overload turns null into the text "null" instead of throwing.
     */
    companion object {

        /** Create a [DebugMessage] flagged as public. */
        internal fun publicMessage(message: String) = DebugMessage(Privacy.PUBLIC, message)

        /** Create a [DebugMessage] flagged as private. */
        internal fun privateMessage(message: String) = DebugMessage(Privacy.PRIVATE, message)

        /** Create a [DebugMessage] flagged as private. */
        internal fun privateMessage(any: Any?) = privateMessage(any.toString())

        /** Create a [DebugMessage] flagged as containing a serial number. */
        internal fun serialNumberMessage(message: String) = DebugMessage(Privacy.SERIAL_NUMBER, message)
    }
}
