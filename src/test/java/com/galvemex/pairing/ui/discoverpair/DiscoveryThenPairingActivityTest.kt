package com.galvemex.pairing.ui.discoverpair

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.galvemex.distancesupport.HearingAidsSide
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.manager.scan.ScanManagerListener
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.Distributor
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.FittingType
import com.galvemex.distancesupport.manager.scan.ScanManagerListener.Position
import com.galvemex.distancesupport.setSecondAppModels
import com.galvemex.pairing.ui.R
import com.galvemex.pairing.ui.discovery.DiscoveryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pairing screens' scan: after the search, the hearing aids found are listed, a pair's two sides in one row. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryThenPairingActivityTest {
    private val side = HearingAidsSide()
    private lateinit var activity: DiscoveryThenPairingActivity
    private val rows get() = activity.findViewById<ListView>(R.id.listViewHiDevices)?.adapter?.count

    /** Opens the screen, starts the search and has the scan find a pair (group 7) and a mono hearing aid. */
    private fun searchAndFind(): ScanManagerListener {
        val app = RuntimeEnvironment.getApplication()
        setSecondAppModels(app, side)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        activity = Robolectric.buildActivity(DiscoveryThenPairingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_Search_HI)!!.performClick()
        idleMainLooperUntil { side.calls.any { it.first == "startScan" } }
        val scan = side.listener<ScanManagerListener>()
        scan.didChangeState(ScanManagerListener.State.STARTED, null)
        scan.didAddDevice("L-1", 7, "Ada L", "HA-1", "1.0", Position.LEFT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        scan.didAddDevice("R-1", 7, "Ada R", "HA-1", "1.0", Position.RIGHT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        scan.didAddDevice("M-2", 0, "Bo", "HA-1", "1.0", Position.LEFT, FittingType.DEFAULT, 1, 0, Distributor.NONE)
        idleMainLooperUntil { rows == 2 }
        return scan
    }

    @Test
    fun theSidesOfAPairShareOneRowAndAMonoDeviceHasItsOwn() {
        searchAndFind()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(side.calls.any { it.first == "removeAllPairedDevices" })
        assertEquals(2, rows)
    }

    @Test
    fun aPairsRowGoesOnlyWhenBothSidesAreGone() {
        val scan = searchAndFind()
        scan.didRemoveDevice("L-1")
        scan.didRemoveDevice("M-2")
        idleMainLooperUntil { rows == 1 }
        val oneSideLeft = rows
        scan.didRemoveDevice("R-1")
        idleMainLooperUntil { rows == 0 }

        assertEquals(listOf(1, 0), listOf(oneSideLeft, rows))
    }

    @Test
    fun aHearingAidOfNoListedTypeIsNotPairedButExplained() {
        searchAndFind()
        val list = activity.findViewById<ListView>(R.id.listViewHiDevices)!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf<String>(), side.calls.map { it.first }.filter { it == "pair" })
        assertEquals(listOf(DiscoveryFragment.TAG), activity.supportFragmentManager.fragments.map { it.tag })
    }
}
