/*
 * An item-count descriptor whose count is given directly and reported as itemCount.
 */
package com.galvemex.communicationtypes.deviceobject

data class Fixed(val count: Int) : ItemCountDescriptor()
