/*
 * Base activity that tracks which remote control screen is showing and keeps a scheduled
 * disconnect of the shared connection manager in step with its lifecycle. currentFragment is set
 * both by navigateToFragment and by every back stack change, and onCurrentFragmentChanged fires
 * only when the value actually differs. Pausing schedules a disconnect with 180 and resuming
 * cancels it. Subclasses supply the fragment commit and build the error and touch-sound dialogs.
 */
package com.galvemex.distancesupport.remotecontrol.views

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.galvemex.distancesupport.remotecontrol.RemoteControlConnectionManager
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.PopupErrorMessage
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.TouchSoundsMessage
import com.galvemex.distancesupport.remotecontrol.views.adjustment.AdjustmentFragment
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox
import kotlin.properties.Delegates

abstract class RemoteControlNavigator: AppCompatActivity(), IToolbarDelegate {

    /**
     * Defaults to a no-op, so changes go unreported until a listener is assigned.
     */
    var onCurrentFragmentChanged: () -> Unit = {}
    /**
     * Starts at REMOTE_CONTROL and notifies after the new value is stored. Two assignments in a
     * row to the same value, such as REMOTE_CONTROL then REMOTE_CONTROL, notify nothing.
     */
    var currentFragment: AvailableFragments by Delegates.observable (AvailableFragments.REMOTE_CONTROL) { _, oldValue, newValue ->
        if (oldValue != newValue)  {
            this.onCurrentFragmentChanged()
        }
    }

    /**
     * Subclasses build and return the dialog; the listener may be null.
     */
    abstract fun setupErrorPopupDialog (errorMessage: PopupErrorMessage, listener: MessageBox.DialogPositiveClickListener?): AlertDialog

    abstract fun setupTouchSoundInfoDialog(message: TouchSoundsMessage, listener: MessageBox.DialogPositiveClickListener?): AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener {
            // Treats the last fragment in the manager's list as the one now shown and calls its
            // onResume directly after each back stack change.
            val frg = this.supportFragmentManager.fragments.last()
            currentFragment = getAvailableFragment(frg)
            frg.onResume()
        }

    }

    override protected fun onPause() {
        // Schedules a disconnect when the activity leaves the foreground, and onResume cancels it
        // if the activity returns first; with no rcConnectionManager nothing is scheduled.
        RemoteControlConnectionManager.rcConnectionManager?.scheduleDisconnect(180)
        super.onPause()
    }

    override protected fun onResume() {
        super.onResume()
        RemoteControlConnectionManager.rcConnectionManager?.cancelScheduledDisconnect()
    }

    override protected fun onDestroy() {
        // Cancelled here only when the activity is being recreated; otherwise the disconnect
        // scheduled in onPause is left to run once the activity is gone.
        if (isChangingConfigurations) {
            RemoteControlConnectionManager.rcConnectionManager?.cancelScheduledDisconnect()
        }
        super.onDestroy()
    }

    /**
     * Navigate to different menus: remote control, custom program editing & adjustments.
     * An AdjustmentFragment committed under the remote control tag is reset first,
     * so that it starts fresh.
     */
    public fun navigateToFragment(fragment: Fragment, tag: String) {

        if (fragment is AdjustmentFragment && tag == RemoteControlFragment.TAG) {
            fragment.reset()
        }

        // Set before the commit, so onCurrentFragmentChanged runs before the transaction; if the
        // back stack listener later sets the same value, no second notification follows.
        currentFragment = getAvailableFragment(fragment)
        commitFragment(fragment, tag)
        currentFragment
    }

    /**
     * Any fragment outside the three known types maps to OTHER.
     */
    private fun getAvailableFragment(fragment: Fragment) = when (fragment) {
        is RemoteControlFragment -> AvailableFragments.REMOTE_CONTROL
        is AdjustmentFragment -> AvailableFragments.ADJUSTMENTS
        is CustomPresetEditFragment -> AvailableFragments.CUSTOM_PROGRAM
        else -> AvailableFragments.OTHER
    }

    /**
     * Implemented by subclasses to place the fragment; navigateToFragment calls it only after
     * updating currentFragment.
     */
    protected abstract fun commitFragment(fragment: Fragment, tag: String)

    enum class AvailableFragments {
        REMOTE_CONTROL,
        ADJUSTMENTS,
        CUSTOM_PROGRAM,
        OTHER
    }
}
