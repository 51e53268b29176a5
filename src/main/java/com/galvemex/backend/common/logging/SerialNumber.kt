/*
 * Log message kind that only passes its text on to LogMessage.
 */
package com.galvemex.backend.common.logging

class SerialNumber(message: kotlin.String) : LogMessage(message)
