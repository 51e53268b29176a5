package com.galvemex.remotesupport.common.logging

/**
 * Messages should be marked as one of these categories
 */
sealed class LogMessage(val message: String)
