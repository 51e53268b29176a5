package com.galvemex.backend.common.logging

/**
 * This message content is considered to be public and should not contain any user-specific data.
 */
class Public(message: kotlin.String) : LogMessage(message)
