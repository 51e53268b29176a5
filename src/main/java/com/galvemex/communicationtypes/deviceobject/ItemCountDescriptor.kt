/*
 * A sealed set of item-count kinds, where itemCount is known only for Fixed and Reference and is
 * null for the rest.
 */
package com.galvemex.communicationtypes.deviceobject

sealed class ItemCountDescriptor {
    val itemCount: Int?
        get() = when (this) {
            is NotApplicable, is Dynamic, is Unknown -> null
            is Fixed -> count
            is Reference -> count
        }
}
