/*
 * Wraps a single integer volume value in a data class.
 */
package com.galvemex.logandevicesupport.features.model.volume

data class VolumeFullRangeValue(val value: Int)
