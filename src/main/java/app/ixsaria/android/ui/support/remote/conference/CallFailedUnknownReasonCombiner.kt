package app.ixsaria.android.ui.support.remote.conference

/**
 * Combines isCallFailed and isCallFailedUnknownReason to determine
 * whether the call failed with an unknown reason.
 */
suspend fun combineCallFailedUnknownReason(
    isCallFailed: Boolean,
    isCallFailedUnknownReason: Boolean
): Boolean = isCallFailed && isCallFailedUnknownReason
