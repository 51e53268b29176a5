/*
 * Marks a log message as Public; it carries only its text.
 */
package com.galvemex.remotesupport.common.logging

class Public(message: String) : LogMessage(message)
