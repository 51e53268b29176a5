/*
 * Turns hearing-goal task status codes into display text and an accepted flag, and rating kinds
 * into summary drawables; the overview fragment uses these for its status line and icon.
 */
package com.galvemex.phonak.dsapp.views.hearinggoals

import android.content.Context
import com.galvemex.distancesupport.common.dto.RatingKind
import com.galvemex.phonak.dsapp.R

fun getTaskStatusText(context: Context, status: Int): String {
    return when (status) {
        // Codes 0, 1 and 2 all show as new, while 3 and unknown codes get fixed, unlocalized text.
        0, 1, 2 -> context.getString(R.string.em_hg_details_status_new)
        3 -> "Rejected"
        4 -> context.getString(R.string.em_hg_details_status_done)
        else -> "Unknown"
    }
}

fun isTaskAccepted(status: Int): Boolean {
    return status == 2
}

val RatingKind.resourceId: Int
    get() = when (this) {
        RatingKind.NEUTRAL -> R.drawable.hearing_goal_q3_same
        RatingKind.NEGATIVE -> R.drawable.hearing_goal_q3_worse
        else -> R.drawable.hearing_goal_q3_better
    }
