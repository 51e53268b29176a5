package com.galvemex.mobilecore.utils

/**
 * Base class for errors raised when a reset times out.
 */
sealed class ResetTimeoutError: Exception()
