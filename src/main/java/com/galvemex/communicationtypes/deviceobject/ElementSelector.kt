/*
 * A serializable count-and-offset pair for selecting elements; offset defaults to zero.
 */
package com.galvemex.communicationtypes.deviceobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementSelector(
    val count: Int,
    val offset: Int = 0
)
