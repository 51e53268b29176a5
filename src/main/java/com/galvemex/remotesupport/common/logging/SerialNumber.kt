/*
 * Marks a log message as a SerialNumber; it carries only its text.
 */
package com.galvemex.remotesupport.common.logging

class SerialNumber(message: String) : LogMessage(message)
