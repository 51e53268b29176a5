package app.ixsaria.android.ui.support.remote.conference

/**
 * Combines isCallFailed and isInternetOff to determine
 * whether INTERNET_OFF or CALL_FAILED dialog event should be emitted.
 *
 * @return DialogEvent instance (INTERNET_OFF, CALL_FAILED, or NONE)
 */
suspend fun combineConnectivityEvent(
    isCallFailed: Boolean,
    isInternetOff: Boolean
): RemoteSupportConferenceViewModel.DialogEvent =
    when {
        // Checked before the plain isInternetOff branch, which would otherwise match first and
        // hide CALL_FAILED when both flags are set.
        isCallFailed ->
            RemoteSupportConferenceViewModel.DialogEvent.CALL_FAILED
        isInternetOff ->
            RemoteSupportConferenceViewModel.DialogEvent.INTERNET_OFF
        else ->
            RemoteSupportConferenceViewModel.DialogEvent.NONE
    }
