/*
 * Callback a pager uses to tell a page it has become the visible one.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

interface CoachMarksDetail {

    fun onShow()

}
