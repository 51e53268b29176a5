package com.galvemex.mobilesdk.services.configuration

/**
 * This class is marked as sealed, thus you can assume that the types described here are the only
 * ones that will be passed to the error handler when a command fails.
 *
 * @property description The human-readable description for this failure reason.
 */
sealed class ConfigurationFailureReason(val description: String)
