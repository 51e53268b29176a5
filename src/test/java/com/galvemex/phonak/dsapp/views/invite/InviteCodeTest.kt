/*
 * Builds the invite screen with Robolectric from a bare intent, drains the main looper, and then
 * checks how the three code boxes and Continue react as text changes. A nine-character paste into
 * the first box is spread across all three boxes and enables Continue. Shortening the last box
 * disables Continue again.
 */
package com.galvemex.phonak.dsapp.views.invite

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.galvemex.phonak.dsapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Invite code: the invite screen without a signed id asks for the code in three boxes of three. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteCodeTest {
    @Test
    fun aPastedCodeFillsTheThreeBoxesAndEnablesContinue() {
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // Runs whatever setup posted to the main thread, so the button's starting state is settled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val continueButton = invite.findViewById<Button>(R.id.continueButton)
        assertFalse(continueButton.isEnabled)
        // The three-way split happens in the screen's own text handling, so the looper is idled
        // again before the boxes are read.
        invite.findViewById<EditText>(R.id.inviteCode1).setText("abcdefghi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("abc", "def", "ghi"), listOf(R.id.inviteCode1, R.id.inviteCode2, R.id.inviteCode3)
            .map { invite.findViewById<EditText>(it).text.toString() })
        assertTrue(continueButton.isEnabled)
        // Two characters in the third box leave 8 of the 9 needed, which must switch Continue off.
        invite.findViewById<EditText>(R.id.inviteCode3).setText("gh")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(continueButton.isEnabled)
    }
}
