/*
 * Holds a partition's absolute address and size, with its UsedNvm and UpdateClassification values.
 */
package com.galvemex.mobilecore.device.file

data class PartitionInformation(
    val absoluteAddress: UInt,
    val partitionSize: UInt,
    val usedNvm: UsedNvm,
    val updateClassification: UpdateClassification
)
