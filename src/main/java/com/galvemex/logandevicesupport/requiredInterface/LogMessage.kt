package com.galvemex.logandevicesupport.requiredInterface

/**
 * This class defines the log message types marking how a string is to be treated when logged.
 */
sealed class LogMessage(val message: String)
