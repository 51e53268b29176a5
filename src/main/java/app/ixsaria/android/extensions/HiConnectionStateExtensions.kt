/*
 * A side counts as fine when it is Connected or None, so an empty map also yields true.
 */
package app.ixsaria.android.extensions

import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

val Map<HiSide, HiConnectionState>.allPairedDevicesConnected: Boolean
    get() = values.all { it is HiConnectionState.Connected || it is HiConnectionState.None }
