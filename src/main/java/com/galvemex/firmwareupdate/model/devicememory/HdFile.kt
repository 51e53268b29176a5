/*
 * Pairs an integer id with a blob held as a string; equality compares both fields.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class HdFile(val id: Int, val blob: String)
