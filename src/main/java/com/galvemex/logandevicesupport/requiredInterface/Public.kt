package com.galvemex.logandevicesupport.requiredInterface

/**
 * This class marks a string to be public
 */
class Public(message: String): LogMessage(message)
