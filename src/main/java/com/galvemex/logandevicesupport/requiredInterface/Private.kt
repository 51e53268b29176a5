package com.galvemex.logandevicesupport.requiredInterface

/**
 * This class marks a string to contain private data
 */
class Private(message: String): LogMessage(message)
