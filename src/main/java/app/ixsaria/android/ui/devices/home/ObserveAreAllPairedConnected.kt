/*
 * Collects the all-paired-and-connected flow into the fragment's collector, and returns only when
 * the flow completes or the coroutine is cancelled.
 */
package app.ixsaria.android.ui.devices.home

import app.ixsaria.android.ui.common.connection.HiConnectionViewModel

suspend fun observeAreAllPairedConnected(model: HiConnectionViewModel, fragment: DevicesFragment) = model.areAllHisInAGroupPairedAndConnectedFlow.collect(AreAllPairedConnectedCollector(fragment))
