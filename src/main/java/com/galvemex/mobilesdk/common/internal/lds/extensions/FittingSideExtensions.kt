/*
 * Maps the mobilecore fitting side onto the LDS Side one to one: LEFT to LEFT and RIGHT to RIGHT.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.device.Side
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide

internal fun FittingSide.toLdsSide(): Side {
    return when (this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }
}
