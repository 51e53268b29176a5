/*
 * Carries an object id, an optional array slice and raw payload bytes.
 */
package com.galvemex.logandevicesupport.samobjectutils

data class SamObjectMessage(val objectId: Int, val objectContext: LDSArrayContext?, val payload: List<Byte>)
