/*
 * Every call hands the Level straight to the LevelImpl constructor and returns that new instance,
 * within this module only.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.implementation.features.preset.LevelImpl

internal object TinnitusNoiserLevelFactory : (Level) -> LevelImpl {
    override fun invoke(responsibility: Level) = LevelImpl(responsibility)
}
