/*
 * Holds an offset and count that mark a slice of an array object.
 */
package com.galvemex.logandevicesupport.samobjectutils

data class LDSArrayContext(val offset: Int, val count: Int)
