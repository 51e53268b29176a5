/*
 * Has the same shape as Fitting, except that the blob may be null.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class ProcessedFitting(val objectName: String, val blob: String?)
