package com.galvemex.mobilecore

/**
 * Either the result or the error is set.
 */
data class StringResultOrError(val result: String?, val error: String?)
