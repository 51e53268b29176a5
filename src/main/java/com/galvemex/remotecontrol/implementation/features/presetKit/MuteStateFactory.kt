/*
 * Singleton function that turns a Level into a new MuteState rather than a LevelImpl, one instance
 * per call.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState

internal object MuteStateFactory : (Level) -> MuteState {
    override fun invoke(responsibility: Level) = MuteState(responsibility)
}
