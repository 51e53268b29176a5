/*
 * Holds a volume value, its nominal step and its limits as Ints.
 */
package com.galvemex.logandevicesupport.features.model.volume

internal data class VolumeSet(val value: Int, val nominalStep: Int, val maximum: Int, val minimum: Int) {
	/**
	 * Bytes are sign-extended, so -1 stays -1.
	 */
	constructor(current: Byte, nominal: Byte, max: Byte, min: Byte):
		this(current.toInt(), nominal.toInt(), max.toInt(), min.toInt())
}
