/*
 * Base activity that keeps track of which kind of fragment is showing and sends navigation through
 * commit and back methods that subclasses define. currentFragment is updated both by
 * navigateToFragment and by a back-stack listener, and each change is reported through
 * onCurrentFragmentChanged. getAvailableFragment and getTag classify a fragment by checking its
 * type in the same order. Back presses are ignored while isAndroidBackButtonEnabled is false, and
 * the model manager is initialized in both onCreate and onResume.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galvemex.phonak.dsapp.App
import com.galvemex.phonak.dsapp.views.remotecontrol.common.DoIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.BLEConnectionHandlerLCObserver
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.AmbientBalanceFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.PersistableAdjustmentFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.TinnitusMaskerFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.CustomPresetEditFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.createpreset.DeleteCustomPresetFragment
import com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.RemoteControlFragment

abstract class RemoteControlNavigator : AppCompatActivity(), IToolbarDelegate {
    var isAndroidBackButtonEnabled = true

    enum class AvailableFragments {
        REMOTE_CONTROL,
        ADJUSTMENTS,
        AMBIENT_BALANCE,
        TINNITUS,
        CUSTOM_PROGRAM,
        REPLACE_PROGRAM,
        OTHER
    }

    /**
     * Executed any time the currentFragment is set to a new type
     */
    var onCurrentFragmentChanged: () -> Unit = {}

    var currentFragment: AvailableFragments by DoIfValueChanged(AvailableFragments.REMOTE_CONTROL) {
        onCurrentFragmentChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the lifecycle observer is added and again on every onResume.
        App.initModelManager(applicationContext)
        // The observer is attached to this activity's lifecycle, so it receives this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(BLEConnectionHandlerLCObserver())

        // After each back-stack change, the last fragment in the manager's list is taken as the
        // one now showing; if that list is empty, last() throws NoSuchElementException.
        supportFragmentManager.addOnBackStackChangedListener {
            with(supportFragmentManager.fragments) {
                val fragment = last()
                currentFragment = getAvailableFragment(fragment)
                // onResume is called directly here, so it runs on every back-stack change in
                // addition to its normal lifecycle calls.
                fragment.onResume()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        App.initModelManager(applicationContext)
    }

    fun navigateToFragment(fragment: Fragment, tag: String) {
        // The reset happens only when tag equals RemoteControlFragment.TAG, that is, when the
        // adjustment screen is opened from the remote control screen; any other tag keeps its
        // state.
        if (fragment is PersistableAdjustmentFragment && tag == RemoteControlFragment.TAG) {
            fragment.reset()
        }
        // currentFragment is set before the commit, so onCurrentFragmentChanged runs before the
        // new fragment is committed.
        currentFragment = getAvailableFragment(fragment)
        // The fragment's own tag may be null for types outside the known list, while the caller's
        // tag is passed through as the previous tag.
        commitFragment(fragment, getTag(fragment), tag)
    }


    /**
     * Receives the fragment, its own tag (null for OTHER types) and the tag supplied by the caller
     * of navigateToFragment.
     */
    protected abstract fun commitFragment(fragment: Fragment, currentTag: String?, previousTag: String)

    abstract fun navigateBackTo(tag: String?)

    fun closeSoftKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun enableAndroidBackButton(isEnabled: Boolean) {
        isAndroidBackButtonEnabled = isEnabled
    }

    override fun onBackPressed() {
        // While disabled, the press is swallowed and super is not called, so nothing is popped or
        // closed.
        if (!isAndroidBackButtonEnabled) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The first matching branch wins, and any type not listed maps to OTHER.
     */
    private fun getAvailableFragment(fragment: Fragment): AvailableFragments {
        return when {
            fragment is RemoteControlFragment -> AvailableFragments.REMOTE_CONTROL
            fragment is PersistableAdjustmentFragment -> AvailableFragments.ADJUSTMENTS
            fragment is AmbientBalanceFragment -> AvailableFragments.AMBIENT_BALANCE
            fragment is TinnitusMaskerFragment -> AvailableFragments.TINNITUS
            fragment is CustomPresetEditFragment -> AvailableFragments.CUSTOM_PROGRAM
            fragment is DeleteCustomPresetFragment -> AvailableFragments.REPLACE_PROGRAM
            else -> AvailableFragments.OTHER
        }
    }

    /**
     * Uses the same order of type checks as getAvailableFragment, so a fragment classified as
     * OTHER gets a null tag.
     */
    private fun getTag(fragment: Fragment): String? {
        return when {
            fragment is RemoteControlFragment -> RemoteControlFragment.TAG
            fragment is PersistableAdjustmentFragment -> PersistableAdjustmentFragment.TAG
            fragment is AmbientBalanceFragment -> AmbientBalanceFragment.TAG
            fragment is TinnitusMaskerFragment -> TinnitusMaskerFragment.TAG
            fragment is CustomPresetEditFragment -> CustomPresetEditFragment.TAG
            fragment is DeleteCustomPresetFragment -> DeleteCustomPresetFragment.TAG
            else -> null
        }
    }
}
