/*
 * One row of a rating list; adapters change isSelected in place.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import com.galvemex.distancesupport.common.dto.RatingKind

data class RatingEntry(
    val text: String,
    var isSelected: Boolean,
    val ratingKind: RatingKind,
)
