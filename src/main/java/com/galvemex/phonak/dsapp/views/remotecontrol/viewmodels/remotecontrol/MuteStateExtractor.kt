/*
 * Maps a MuteState to its muted flag as a stateless function object.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState

internal object MuteStateExtractor : (MuteState) -> Boolean {
    override fun invoke(muteState: MuteState): Boolean = muteState.muted
}
