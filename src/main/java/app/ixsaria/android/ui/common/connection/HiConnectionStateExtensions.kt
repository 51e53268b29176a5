/*
 * Reads one side's state from a side-to-state map.
 */
package app.ixsaria.android.ui.common.connection

import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

/**
 * A side with no entry reads as HiConnectionState.None, never null.
 */
val Map<HiSide, HiConnectionState>.left
    get() = getOrDefault(
        key = HiSide.LEFT,
        defaultValue = HiConnectionState.None,
    )

val Map<HiSide, HiConnectionState>.right
    get() = getOrDefault(
        key = HiSide.RIGHT,
        defaultValue = HiConnectionState.None,
    )
