/*
 * Builds RegisterActivity_ through Robolectric with second-app models set for a HearingAidsSide.
 * It then drives the email, name and password steps by calling the activity's handlers directly
 * rather than through its views. After the password step the main looper is idled until the
 * try-again view shows. The login layout is checked hidden at that point, and visible again after
 * Back.
 */
package com.galvemex.distancesupport.ui.register

import android.view.View
import com.galvemex.distancesupport.HearingAidsSide
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.setSecondAppModels
import com.galvemex.distancesupport.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Registration: without the invitation's account info no account is asked for, and the screen offers to try again; Back shows the login link again. */

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @Test
    fun withoutAnInvitationTheRegistrationFailsAndOffersToTryAgain() {
        setSecondAppModels(RuntimeEnvironment.getApplication(), HearingAidsSide())
        val activity = Robolectric.buildActivity(RegisterActivity_::class.java).setup().get()

        activity.onEmailContinue("ada@example.org")
        activity.onNameContinue("Ada", "Lane")
        activity.onPasswordContinue("secret-1")
        // The view is looked up again on each poll, since it may not exist yet; the ?. call treats
        // a missing view as not yet visible.
        val tryAgain = { activity.findViewById<View>(R.id.tryAgain) }
        idleMainLooperUntil { tryAgain()?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, tryAgain()!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.login_layout)!!.visibility)
        activity.onBackPressed()                                                // back to the password step
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_layout)!!.visibility)
    }
}
