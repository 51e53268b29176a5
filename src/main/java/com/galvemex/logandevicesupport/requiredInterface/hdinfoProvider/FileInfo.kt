/*
 * Holds a file's name, numeric id and its list of constraints.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

data class FileInfo(
    val name: String,
    val id: Int,
    val fileConstraint: List<FileConstraint>,
)
