package com.galvemex.backend.common.network

/**
 * A data class, so two instances are equal when both fields match.
 */
data class LogMetaData(val uploadReason: String, val userComment: String)
