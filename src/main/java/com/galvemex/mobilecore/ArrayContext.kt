package com.galvemex.mobilecore

/**
 * Describes a span of elements in an array.
 *
 * @property offset The index of the first element.

 * @property count The number of elements in the span.

 * @suppress
 */
data class ArrayContext (
    val offset: Int,
    val count: Int
) {
}
