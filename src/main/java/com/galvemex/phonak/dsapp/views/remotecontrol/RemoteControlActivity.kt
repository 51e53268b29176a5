/*
 * Hosts the remote-control screens in one activity. commitFragment swaps each fragment into the
 * main frame with a fade and records it on the back stack. The toolbar methods forward title,
 * subtitle, menu and left-button changes to the SettingsToolbarFragment in the toolbar slot. The
 * back button sends the task to the background on REMOTE_CONTROL and pops normally everywhere
 * else.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.RemoteControlNavigator

class RemoteControlActivity : RemoteControlNavigator() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    /**
     * previousTag names the back-stack entry, so navigateBackTo can later pop back to this point
     * by that name.
     */
    override fun commitFragment(fragment: Fragment, currentTag: String?, previousTag: String) {
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fragmentMainFrame, fragment, currentTag)
            .addToBackStack(previousTag)
            .commit()
    }

    /**
     * The fragment is looked up again on every access, so it follows whatever sits in the toolbar
     * slot. It is null when the slot is empty or holds another type, and each forwarding method
     * below then throws through !!.
     */
    private val settingsToolbarFragment get() = supportFragmentManager.findFragmentById(R.id.toolbar_fragment) as? SettingsToolbarFragment

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        settingsToolbarFragment!!.setTitle(titleId)
    }

    override fun setSubtitle(subTitleId: String?) {
        settingsToolbarFragment!!.setSubTitle(subTitleId)
    }

    override fun setMenuEnabled(menuEnabled: Boolean) {
        settingsToolbarFragment!!.setMenuEnabled(menuEnabled)
    }

    override fun setLeftButtonIcon(res: Int) {
        settingsToolbarFragment!!.setLeftButtonIcon(res)
    }

    override fun setLeftButtonCallback(callback: () -> Unit) {
        settingsToolbarFragment!!.setLeftButtonCallback(callback)
    }

    override fun setLeftButtonEnabled(leftButtonEnabled: Boolean) {
        settingsToolbarFragment!!.setLeftButtonEnabled(leftButtonEnabled)
    }

    override fun resetLeftButton() {
        settingsToolbarFragment!!.resetLeftButton()
    }

    override fun onBackPressed() {
        if (currentFragment != AvailableFragments.REMOTE_CONTROL) {
            super.onBackPressed()
        } else {
            // The whole task moves to the background instead of popping or finishing, so back
            // never leaves the REMOTE_CONTROL screen by going back.
            moveTaskToBack(true)
        }
    }

    override fun navigateBackTo(tag: String?) = runOnUiThread {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named by tag is popped
        // together with everything above it. The pop runs on the UI thread because
        // popBackStackImmediate executes the transactions synchronously.
        supportFragmentManager.popBackStackImmediate(tag, 1)
    }
}
