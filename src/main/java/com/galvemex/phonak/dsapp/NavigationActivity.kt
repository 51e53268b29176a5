/*
 * Chooses the first screen at launch and shows no layout of its own. An unpaired setup always goes
 * through the Main navigation. When paired, an activity name passed in the intent is forced, a
 * link the MagicLinkParser recognises opens the invite flow, and anything else falls back to Main.
 */
package com.galvemex.phonak.dsapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.distancesupport.model.setup.SetupProgress
import com.galvemex.phonak.dsapp.navigation.MagicLinkParser
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName

/**
 * This class is the entry point after launching the app to use the ActivityNavigator for the first navigation cycle.
 */
class NavigationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!SetupProgress.isPaired()) {
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.Main, this)
        } else {
            // The extra is read as a Serializable and cast to ActivityNavigatorName below, so a
            // value of any other type would throw ClassCastException.
            when (val activityName = intent.getSerializableExtra("EXTRA_ACTIVITY_NAME")) {
                null -> {
                        // When parse returns null, the elvis operator sends the user through the
                        // Main navigation instead.
                        MagicLinkParser.parse(this, intent.action, intent.data)?.let {
                            ActivityNavigator.sharedInstance.startInviteActivityWith(it, this)
                        } ?: ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.Main, this)
                }

                else -> ActivityNavigator.sharedInstance.forceNavigateTo(activityName as ActivityNavigatorName, this)
            }
        }
    }
}
