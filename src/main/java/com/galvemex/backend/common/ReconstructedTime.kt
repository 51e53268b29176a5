/*
 * Time span with an optional start, a required end and an accuracy.
 */
package com.galvemex.backend.common

import java.util.Date

data class ReconstructedTime(val minStart: Date?, val maxEnd: Date, val accuracy: Accuracy)
