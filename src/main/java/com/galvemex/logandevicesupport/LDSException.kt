/*
 * Wraps an LDSError so it can be thrown; the Exception message itself stays unset.
 */
package com.galvemex.logandevicesupport

data class LDSException (val reason: LDSError): Exception()
