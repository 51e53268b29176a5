/*
 * Immutable conference flags that all default to false: unmuted, video on, not connected.
 */
package app.ixsaria.android.compose.ui.support.remote

data class UiVideoConferenceState(val isMicrophoneMuted: Boolean = false,
                                  val isVideoDisabled: Boolean = false,
                                  val isConferenceConnected: Boolean = false)
