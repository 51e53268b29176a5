package com.galvemex.phonak.dsapp.views.remotecontrol

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.coachmarks.CoachMarkPopup
import com.galvemex.phonak.dsapp.commonui.slider.base.VolumeSlider
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home's first popups answered as a user does: the Safety notice's Don't show again and OK, then the coach marks' Next on each page and Close on the last. */
fun DsAppScreen.answerSafetyNoticeAndCoachMarks() {
    val home = fragments.filterIsInstance<RemoteControlFragment>().single()
    val notice = ShadowDialog.getLatestDialog()
    notice.findViewById<View>(R.id.check_box_popup_check_box).performClick()                 // Don't show again
    notice.findViewById<View>(R.id.check_box_popup_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val coachMarks = home.childFragmentManager.findFragmentByTag(CoachMarkPopup::class.java.name) as CoachMarkPopup
    val next = coachMarks.requireView().findViewById<Button>(R.id.next)
    repeat(3) {
        next.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))                   // the page's slide
    }
    assertEquals("Close", next.text.toString())
    next.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse("the coach marks closed", coachMarks.isAdded)
}

/** Whether the home shows both sides connected: each side's status says so, or is hidden, and no Retry is shown. */
val DsAppScreen.showsBothSidesConnected: Boolean get() =
    listOf(R.id.btn_connection_status_retry_left, R.id.btn_connection_status_retry_right).none { activity.findViewById<View>(it).isShown } &&
        listOf(R.id.tv_connection_status_description_left, R.id.tv_connection_status_description_right).all {
            activity.findViewById<android.widget.TextView>(it).let { status -> !status.isShown || status.text.toString() == activity.getString(R.string.rc_connectionstate_connected) }
        }

/** A finger on the slider's thumb, moved to [y] and lifted. */
fun drag(slider: VolumeSlider, y: Float) {
    val x = slider.width / 2f
    val length = slider.height - 2 * slider.slidingMargin                     // the track, the maximum at its top
    val thumb = slider.slidingMargin + (slider.maximumValue - slider.currentValue) * length / (slider.maximumValue - slider.minimumValue)
    val moves = (1..10).map { MotionEvent.ACTION_MOVE to thumb + (y - thumb) * it / 10 }
    (listOf(MotionEvent.ACTION_DOWN to thumb) + moves + (MotionEvent.ACTION_UP to y)).forEach { (action, at) ->
        MotionEvent.obtain(0, 0, action, x, at, 0).also { slider.dispatchTouchEvent(it) }.recycle()
    }
}
