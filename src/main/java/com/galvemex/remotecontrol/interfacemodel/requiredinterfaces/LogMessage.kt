package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * Classes of privacy-relevant data. The information is made available as strings in
 * external encoding within the LogMessage structures used in the logging API.
 */
sealed class LogMessage(val message: String)
