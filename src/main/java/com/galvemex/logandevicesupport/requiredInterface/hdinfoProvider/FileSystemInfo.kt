/*
 * Groups file and logical partition entries, each in a map keyed by string.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

data class FileSystemInfo(
    val fileInfo: Map<String, FileInfo>,
    val logicalPartitionInfo: Map<String, LogicalPartitionInfo>,
)
