/*
 * Marks a log message as Private; it carries only its text.
 */
package com.galvemex.remotesupport.common.logging

class Private(message: String) : LogMessage(message)
