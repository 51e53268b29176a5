/*
 * Codes returned by MessageSeverity.toString; changing one changes how that severity prints.
 */
@file:JvmName("MessageSeverityKt")

package com.galvemex.remotesupport.common.logging

const val MESSAGE_SEVERITY_VERBOSE = "VER"
const val MESSAGE_SEVERITY_DEBUG = "DBG"
const val MESSAGE_SEVERITY_INFO = "INF"
const val MESSAGE_SEVERITY_WARNING = "WAR"
const val MESSAGE_SEVERITY_ERROR = "ERR"
