package com.galvemex.mobilesdk.requiredinterface

/**
 * One key and value of structured log data.
 */
data class LogData(val key: String, val value: String)
