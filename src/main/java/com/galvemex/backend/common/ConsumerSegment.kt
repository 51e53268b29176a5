/*
 * Lists consumer segments, including UNDEFINED; each carries a string value spelled exactly like
 * its constant name.
 */
package com.galvemex.backend.common

enum class ConsumerSegment(
    val value: String
) {
    UNDEFINED("UNDEFINED"),
    NORMALS("NORMALS"),
    MODERNS("MODERNS"),
    SELF_HELPERS("SELF_HELPERS"),
    PENNY_PINCHERS("PENNY_PINCHERS"),
    TINNITUS_RIDDEN("TINNITUS_RIDDEN")
}
