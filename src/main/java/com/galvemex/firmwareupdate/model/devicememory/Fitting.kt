/*
 * Pairs an object name with its blob held as a string; neither may be null.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class Fitting(val objectName: String, val blob: String)
