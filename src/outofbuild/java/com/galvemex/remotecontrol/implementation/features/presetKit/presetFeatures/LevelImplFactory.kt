/*
 * Wraps each Level held in a SideRelated value in a LevelImpl. The result keeps the same Combined
 * or Individual shape, and a null side stays null.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

class LevelImplFactory {
  companion object {
    fun create(rcLevel: SideRelated<Level>): SideRelated<LevelImpl> {
      return when (rcLevel) {
        is SideRelated.Combined -> SideRelated.Combined(
          LevelImpl(rcLevel.value)
        )
        is SideRelated.Individual -> rcLevel.lvalue?.let { lvalue ->
          rcLevel.rvalue?.let { rvalue ->
            SideRelated.Individual(
              LevelImpl(lvalue),
              LevelImpl(rvalue)
            )
          } ?: SideRelated.Individual(LevelImpl(lvalue), null)
        } ?: rcLevel.rvalue?.let { rvalue ->
          SideRelated.Individual(null, LevelImpl(rvalue))
        } ?: SideRelated.Individual(null, null)
      }
    }
  }
}
