package com.galvemex.logandevicesupport.requiredInterface

/**
 * This class marks a string to contain a serialnumber
 */
class SerialNumber(message: String): LogMessage(message)
