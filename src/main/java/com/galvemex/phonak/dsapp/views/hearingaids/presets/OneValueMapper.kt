/*
 * Maps a nullable Int to true only when it is 1; null gives false.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.arch.core.util.Function

internal class OneValueMapper : Function<Int?, Boolean> {
    override fun apply(input: Int?) = input?.let { it == 1 } == true
}
