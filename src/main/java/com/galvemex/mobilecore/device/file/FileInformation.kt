/*
 * Pairs a numeric file id with the set of constraints that apply to it.
 */
package com.galvemex.mobilecore.device.file

import java.util.EnumSet

data class FileInformation(
    val fileId: UInt,
    val constraints: EnumSet<FileConstraint>
)
