/*
 * Wraps a single operation identifier string as an immutable value.
 */
package com.galvemex.backend.common

data class OperationIdData(val operationId: String)
