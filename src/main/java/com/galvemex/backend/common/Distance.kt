/*
 * A health value holding walking and running distances as integers.
 */
package com.galvemex.backend.common

data class Distance(
    val walking: Int,
    val running: Int
) : HealthValue
