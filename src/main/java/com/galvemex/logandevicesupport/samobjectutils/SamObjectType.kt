package com.galvemex.logandevicesupport.samobjectutils

/**
 * Whether a group of SAM objects is read or written.
 */
enum class SamObjectType {
    READ,
    WRITE
}
