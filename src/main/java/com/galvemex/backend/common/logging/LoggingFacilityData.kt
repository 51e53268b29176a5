/*
 * Holds a tag, an optional logging facility and fixed messages reused in log calls.
 */
package com.galvemex.backend.common.logging

class LoggingFacilityData(
    var tag: kotlin.String,
    var loggingFacility: LoggingFacility? = null,
    vararg val messages: LogMessage)
