package com.galvemex.phonak.dsapp.commonui.coachmarks

/**
 * Interface to be implemented by a detail fragment in [CoachMarksPagerAdapter].
 */
interface CoachMarksDetail {

	/**
	 * Ask the fragment to start the Lottie animation.
	 * This should be called when the fragment is shown on the user screen.
	 */
	fun onShow()
}
