/*
 * Drives DiscoveryThenPairingActivity under Robolectric against a HearingAidsSide whose calls list
 * records each call by name with its arguments, and whose listener() returns the listeners the
 * activity handed it. The tests call those listeners as the scan and pairing managers would.
 * searchAndFind is the shared start: it passes side to setSecondAppModels, grants coarse location,
 * clicks Search and feeds three devices. selectThePair builds on it and waits for the first pair
 * call. Each step that posts work is followed by idle or idleMainLooperUntil before views or calls
 * are read, because the list and fragments change only as the main looper runs.
 */
package com.galvemex.pairing.ui.discoverpair

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.galvemex.distancesupport.HearingAidsSide
import com.galvemex.distancesupport.common.error.IxsaRiaError
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.manager.pairing.PairingManagerListener
import com.galvemex.distancesupport.manager.scan.ScanManagerListener
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.Distributor
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.FittingType
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.Position
import com.galvemex.distancesupport.setSecondAppModels
import com.galvemex.pairing.ui.R
import com.galvemex.pairing.ui.discovery.Device
import com.galvemex.pairing.ui.discovery.DiscoveryFragment
import com.galvemex.pairing.ui.pairing.PairingCompleteFragment
import com.galvemex.pairing.ui.pairing.PairingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The pairing screens: after the search, the hearing aids found are listed, a pair's two sides in one
 * row; a selected pair is paired one side after the other, and the result screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryThenPairingActivityTest {
    private val side = HearingAidsSide()
    private lateinit var activity: DiscoveryThenPairingActivity
    /**
     * Null until the list view exists and has an adapter, so a wait on rows == n keeps looping
     * until then. It counts rows, not devices: the two sides of a pair make one row.
     */
    private val rows get() = activity.findViewById<ListView>(R.id.listViewHiDevices)?.adapter?.count

    /** Opens the screen, starts the search and has the scan find a pair (group 7) and a mono hearing aid. */
    private fun searchAndFind(): ScanManagerListener {
        val app = RuntimeEnvironment.getApplication()
        setSecondAppModels(app, side)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // setup() takes the activity through create, start and resume, so the Search button is
        // laid out and can be clicked.
        activity = Robolectric.buildActivity(DiscoveryThenPairingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_Search_HI)!!.performClick()
        // Waits for the recorded startScan call before fetching the scan listener from side on the
        // next line.
        idleMainLooperUntil { side.calls.any { it.first == "startScan" } }
        val scan = side.listener<ScanManagerListener>()
        scan.didChangeState(ScanManagerListener.State.STARTED, null)
        // L-1 and R-1 share group 7 with LEFT and RIGHT positions, and M-2 has group 0. Three
        // devices should therefore give two rows, which is why the wait below is for rows == 2.
        scan.didAddDevice("L-1", 7, "Ada L", "HA-1", "1.0", Position.LEFT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        scan.didAddDevice("R-1", 7, "Ada R", "HA-1", "1.0", Position.RIGHT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        scan.didAddDevice("M-2", 0, "Bo", "HA-1", "1.0", Position.LEFT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        idleMainLooperUntil { rows == 2 }
        return scan
    }

    @Test
    fun theSidesOfAPairShareOneRowAndAMonoDeviceHasItsOwn() {
        searchAndFind()
        // Drains any work still queued, so the recorded calls checked below are complete.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(side.calls.any { it.first == "removeAllPairedDevices" })
        assertEquals(2, rows)
    }

    @Test
    fun aPairsRowGoesOnlyWhenBothSidesAreGone() {
        val scan = searchAndFind()
        // Removing the pair's left side and the mono device should leave one row, because R-1
        // still holds the pair's row. R-1's removal then empties the list.
        scan.didRemoveDevice("L-1")
        scan.didRemoveDevice("M-2")
        idleMainLooperUntil { rows == 1 }
        val oneSideLeft = rows
        scan.didRemoveDevice("R-1")
        idleMainLooperUntil { rows == 0 }

        assertEquals(listOf(1, 0), listOf(oneSideLeft, rows))
    }

    @Test
    fun aPairsRowNamesTheMissingSideInTheSearchingColourAndTheFoundSideInTheFoundColour() {
        val scan = searchAndFind()
        val list = activity.findViewById<ListView>(R.id.listViewHiDevices)!!
        scan.didRemoveDevice("L-1")
        // Waits on the item's leftScannedDevice turning null rather than on a row count, because
        // the pair's row stays after one side goes.
        idleMainLooperUntil { (list.adapter.getItem(0) as Device).leftScannedDevice == null }
        val name = list.adapter.getView(0, null, list).findViewById<TextView>(R.id.device_name).text as Spanned

        // Expected colours, in span order: light grey for the missing left side, then black for
        // the found right side.
        assertEquals(listOf(Color.LTGRAY, Color.BLACK), name.getSpans(0, name.length, ForegroundColorSpan::class.java).map { it.foregroundColor })
    }

    @Test
    fun aHearingAidOfNoListedTypeIsNotPairedButExplained() {
        searchAndFind()
        val list = activity.findViewById<ListView>(R.id.listViewHiDevices)!!
        // Row 0 is the pair of type HA-1. The click should bring up a dialog, record no pair call
        // and leave DiscoveryFragment as the only fragment.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf<String>(), side.calls.map { it.first }.filter { it == "pair" })
        assertEquals(listOf(DiscoveryFragment.TAG), activity.supportFragmentManager.fragments.map { it.tag })
    }

    /**
     * Hands the listed pair over as a click on a supported row does (HiInfo.json names no type HA-1,
     * so no row of this scan is one) and returns the pairing manager's listener.
     */
    private fun selectThePair(): PairingManagerListener {
        searchAndFind()
        val list = activity.findViewById<ListView>(R.id.listViewHiDevices)!!
        // Calls selectDevice directly, passing over the click path that refuses this type.
        activity.selectDevice(list.adapter.getItem(0) as Device)
        idleMainLooperUntil { side.calls.any { it.first == "pair" } }
        return side.listener()
    }

    /**
     * The first argument of each recorded pair call, in call order.
     */
    private fun pairedSerials() = side.calls.filter { it.first == "pair" }.map { it.second[0] }

    @Test
    fun aSelectedPairIsPairedLeftThenRightAndTheResultScreenEndsTheFlow() {
        val pairing = selectThePair()
        val firstAsked = pairedSerials()
        // Only after the left side's finish callback is the right side asked for, so pairedSerials
        // grows from [L-1] to [L-1, R-1].
        pairing.didFinishPairing("L-1", "handle-L", null, null)
        idleMainLooperUntil { pairedSerials().size == 2 }
        pairing.didFinishPairing("R-1", "handle-R", null, null)
        // Waits for the complete fragment's view, not just the fragment, because its OK button is
        // looked up through the activity next.
        idleMainLooperUntil { activity.supportFragmentManager.findFragmentByTag(PairingCompleteFragment.TAG)?.view != null }

        assertEquals(listOf(listOf("L-1"), listOf("L-1", "R-1")), listOf(firstAsked, pairedSerials()))
        activity.findViewById<View>(R.id.btn_pairing_complete_ok)!!.performClick()
        // OK should end the flow with RESULT_OK and finish the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSideThatFailsOffersToContinueWithTheOtherSide() {
        val pairing = selectThePair()
        pairing.didFinishPairing("L-1", "handle-L", null, null)
        idleMainLooperUntil { pairedSerials().size == 2 }
        // A null handle with an error fails R-1 after L-1 succeeded. The pairing view should then
        // offer Try again, and its continue button should name the left side only.
        pairing.didFinishPairing("R-1", null, null, IxsaRiaError("lost"))
        shadowOf(Looper.getMainLooper()).idle()
        val pairingView = activity.supportFragmentManager.findFragmentByTag(PairingFragment.TAG)!!.view!!
        val continueButton = pairingView.findViewById<Button>(R.id.btn_continue_with_one_side)

        assertEquals(View.VISIBLE, pairingView.findViewById<View>(R.id.btn_pairing_try_again).visibility)
        assertEquals(activity.getString(R.string.dap_pairing_continue_with_left_only_button), continueButton.text.toString())
        continueButton.performClick()
        // Continuing with one side should still reach the result screen.
        idleMainLooperUntil { activity.supportFragmentManager.findFragmentByTag(PairingCompleteFragment.TAG) != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag(PairingCompleteFragment.TAG)!!.isAdded)
    }

    @Test
    fun whenBothSidesFailOnlyTryingAgainIsOffered() {
        val pairing = selectThePair()
        // The left side fails, yet the right side is still asked for (the size reaches 2). Once
        // both have failed, the continue button is GONE.
        pairing.didFinishPairing("L-1", null, null, IxsaRiaError("lost"))
        idleMainLooperUntil { pairedSerials().size == 2 }
        pairing.didFinishPairing("R-1", null, null, IxsaRiaError("lost"))
        shadowOf(Looper.getMainLooper()).idle()
        val pairingView = activity.supportFragmentManager.findFragmentByTag(PairingFragment.TAG)!!.view!!

        assertEquals(View.VISIBLE, pairingView.findViewById<View>(R.id.btn_pairing_try_again).visibility)
        assertEquals(View.GONE, pairingView.findViewById<View>(R.id.btn_continue_with_one_side).visibility)
    }
}
