/*
 * A min and max pair of heart-rate values.
 */
package com.galvemex.health.model.log

data class HeartRateRange(val min: Int, val max: Int)
