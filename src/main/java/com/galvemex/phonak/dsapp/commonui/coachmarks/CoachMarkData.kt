package com.galvemex.phonak.dsapp.commonui.coachmarks

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Data that is used to fill each page of the coach marks.
 */
data class CoachMarkData(
    @StringRes val title: Int,
    @StringRes val text: Int,
    @RawRes val imageId: Int
) : Serializable {

    constructor(values: Triple<Int, Int, Int>) : this(values.first, values.second, values.third)

    /**
     * Same order as the Triple constructor; CoachMarkPopup relies on it to rebuild entries.
     */
    fun toArrayList() = arrayListOf<Int>(title, text, imageId)
}
