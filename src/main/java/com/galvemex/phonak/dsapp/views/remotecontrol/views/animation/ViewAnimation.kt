package com.galvemex.phonak.dsapp.views.remotecontrol.views.animation

import android.view.View

/**
 * Animations of the remote control's adjustment button and the menu it opens.
 */
object ViewAnimation {
    private const val DURATION = 200L

    fun rotateFab(view: View, angle: Float) {
        view.animate().rotation(angle).setDuration(DURATION).start()
    }

    /** Shows the view, sliding it up into place. */
    fun showIn(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).alpha(1f).setDuration(DURATION).start()
    }

    /** Slides the view down out of sight and hides it. */
    fun showOut(view: View) {
        view.animate().translationY(view.height.toFloat()).alpha(0f).setDuration(DURATION)
            .withEndAction { view.visibility = View.GONE }.start()
    }
}
