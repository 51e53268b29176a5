package com.galvemex.phonak.dsapp.views.hearingaids

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.phonak.dsapp.views.remotecontrol.manager.BLEConnectionHandlerLCObserver

class HearingAidsActivity : AppCompatActivity() {

    private var snackbar: Snackbar? = null
    private var enableBackButton = true

    companion object {
        const val LAUNCH_CLEANING_REMINDER = "LAUNCH_CLEANING_REMINDER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(BLEConnectionHandlerLCObserver())
        // The layout must be set first, because the nav host below is looked up by its id inside
        // it.
        setContentView(R.layout.activity_hearing_aids)

        // The extra defaults to false, so the cleaning reminder opens only when a caller
        // explicitly sets it to true.
        if (intent?.getBooleanExtra(LAUNCH_CLEANING_REMINDER, false) == true) {
            // Navigate after the Activity and Fragments are created
            navigateToCleaningReminderFragment()
        }
    }

    private fun navigateToCleaningReminderFragment() {
        // If no nav host is found under this id, the result is null and the navigation is skipped.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.hearingAidFragment) as NavHostFragment?
        navHostFragment?.navController?.apply {
            navigate(R.id.action_hearingAidsFragment_to_cleaningReminderFragment)
        }
    }

    override fun onBackPressed() {
        // While disabled, back presses are swallowed entirely, including any registered dispatcher
        // callbacks.
        if (!enableBackButton) return
        // Whether the graph's own callback pops this back (a screen above the first one), read
        // before it runs: popping the graph again here would pop its first screen too.
        val graphPops = onBackPressedDispatcher.hasEnabledCallbacks()
        super.onBackPressed()
        // With no enabled callbacks, back pops the nav graph; if nothing can be popped, it
        // goes to Home instead.
        if (!graphPops) {
            if (!findNavController(R.id.hearingAidFragment).popBackStack()) {
                ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home,this)
            }
        }
    }

    fun enableBackButton(isEnabled: Boolean) {
        enableBackButton = isEnabled
    }

    fun showErrorSnackbar(view: View, message: String, dismissText: String) {
        // Only one snackbar is tracked, so the previous one is dismissed before its reference is
        // replaced.
        dismissSnackbar()
        // An indefinite snackbar stays until its action is tapped or dismissSnackbar is called.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(dismissText) {
            snackbar.dismiss()
        }
        snackbar.setBackgroundTint(snackbar.context.getColor(R.color.phAlertColor))
        snackbar.setTextColor(snackbar.context.getColor(R.color.white))
        snackbar.setActionTextColor(snackbar.context.getColor(R.color.white))
        this.snackbar = snackbar
        snackbar.show()
    }

    fun dismissSnackbar() {
        this.snackbar?.dismiss()
    }
}
