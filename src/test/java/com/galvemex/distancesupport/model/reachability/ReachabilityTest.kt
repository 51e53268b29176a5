/*
 * Checks that Reachability, built on the common Bluetooth and internet reachability managers,
 * reports the initial state when an observer binds and then reports each change. The observer
 * appends every value it receives to seen, in order, so one list records both the initial pair and
 * the later events. The test changes the shadowed active network or the Bluetooth adapter, sends
 * the matching broadcast, and waits until seen reaches the next count before making another
 * change.
 */
package com.galvemex.distancesupport.model.reachability

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import com.galvemex.distancesupport.idleMainLooperUntil
import com.galvemex.distancesupport.manager.common.reachability.BluetoothReachabilityManagerCommon
import com.galvemex.distancesupport.manager.common.reachability.InternetReachabilityManagerCommon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReachabilityTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds Booleans for Bluetooth and Reachability values for the internet, in arrival order.
     */
    private val seen = mutableListOf<Any>()

    private val observer = object : ReachabilityObserver {
        override fun initializeReachability(bluetoothReachability: Boolean, reachability: ReachabilityObserver.Reachability): Boolean {
            // The initial values are added with Bluetooth first and the internet second, which the
            // first assertion relies on.
            seen.addAll(listOf(bluetoothReachability, reachability))
            return true
        }
        override fun didChangeBluetoothReachability(bluetoothReachability: Boolean) { seen += bluetoothReachability }
        override fun didChangeInternetReachability(reachability: ReachabilityObserver.Reachability) { seen += reachability }
    }

    /**
     * Waits for a total count, not an increase, so each call names the cumulative number of
     * entries expected.
     */
    private fun awaitSeen(count: Int) = idleMainLooperUntil { seen.size >= count }

    @Test
    fun observersFollowTheInternetConnectionAndTheBluetoothAdapter() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        BluetoothAdapter.getDefaultAdapter().enable()

        // As the second app's model factory joins them.
        val reachability = Reachability(BluetoothReachabilityManagerCommon(context), InternetReachabilityManagerCommon(context))
        reachability.bindObserver(observer)
        // Asserted right after binding with no wait, so the initial state must be delivered during
        // bindObserver.
        assertEquals(listOf<Any>(true, ReachabilityObserver.Reachability.WIFI), seen)

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // A connected TYPE_MOBILE network must be reported as WWAN.
        awaitSeen(3)
        // No active network must be reported as INTERRUPTED.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        awaitSeen(4)

        reachability.setBluetoothEnabled(false)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the adapter for up to 10 seconds before broadcasting, so it is off when the
        // broadcast is handled. The loop also ends at the deadline if the adapter never turns off.
        while (BluetoothAdapter.getDefaultAdapter().isEnabled && System.currentTimeMillis() < deadline) Thread.sleep(5)
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        awaitSeen(5)

        // The full sequence: the initial pair, then one entry for each of the three changes.
        assertEquals(listOf<Any>(true, ReachabilityObserver.Reachability.WIFI, ReachabilityObserver.Reachability.WWAN,
            ReachabilityObserver.Reachability.INTERRUPTED, false), seen)
    }
}
