/*
 * An item-count descriptor pairing its count with a dimension string.
 */
package com.galvemex.communicationtypes.deviceobject

data class Reference(
    val count: Int,
    val dimension: String,
) : ItemCountDescriptor()
