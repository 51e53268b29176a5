package com.galvemex.phonak.dsapp.views.discoverpair

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences
import com.galvemex.distancesupport.common.preferences.BluetoothClassicPreference
import com.galvemex.distancesupport.common.preferences.IntroductionPreferences
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences
import com.galvemex.distancesupport.model.setup.CoachMarksPreferences
import com.galvemex.phonak.dsapp.DsAppScreen
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.discovery.Device
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.robolectric.Shadows.shadowOf

/** The discovery list of the screen showing. */
val DsAppScreen.hearingAidList: ListView get() = activity.findViewById(R.id.listViewHiDevices)

/**
 * With the setup screens done (as the start's earlier screens leave them), the navigator opens the
 * discovery then pairing screen; its search runs until the stand-in pair is listed in one row.
 */
fun DsAppScreen.searchForHearingAids() {
    IntroductionPreferences.setIntroductionAlreadyShown(app)
    CoachMarksPreferences.setCoachMarksDone(app)
    PrivacyPolicyPreferences.setPrivacyAcceptanceDone(app)
    AnalyticsPreferences.setAnalyticsDecisionDone(app)
    BluetoothClassicPreference.setBluetoothClassicSettingsAlreadyShown(app)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    StandInAndroidKeyStore.install() // where the pairing keeps the hearing aids' keys
    ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.Main, app)
    settle()
    activity.findViewById<View>(R.id.btn_Search_HI).performClick()
    waitFor("the pair listed in one row") {
        (activity.findViewById<ListView>(R.id.listViewHiDevices)?.adapter?.takeIf { it.count == 1 }?.getItem(0) as Device?)
            ?.let { it.leftScannedDevice != null && it.rightScannedDevice != null } == true
    }
}

/** Turns the main looper until [condition] holds (at most 30 s). */
fun DsAppScreen.waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out: $what\n${describe()}" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Taps the list's row [position], as the user selects a hearing aid. */
fun ListView.tapRow(position: Int) = performItemClick(adapter.getView(position, null, this), position, 0)
