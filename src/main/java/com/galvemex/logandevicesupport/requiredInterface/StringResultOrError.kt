/*
 * Pairs a nullable string result with a nullable error string.
 */
package com.galvemex.logandevicesupport.requiredInterface

data class StringResultOrError(val result: String?, val error: String?)
