/*
 * Carries a volume change widened from Float to Double, along with the HiSide values the user
 * changed.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide

sealed class UserVolumeChangeRequest(val value: Double, val userChangedSides: List<HiSide>) {
  class Single(change: Float) : UserVolumeChangeRequest(change.toDouble(), HiSide.entries.toList())
  class Left(change: Float) : UserVolumeChangeRequest(change.toDouble(), listOf(HiSide.LEFT))
  class Right(change: Float) : UserVolumeChangeRequest(change.toDouble(), listOf(HiSide.RIGHT))
  /**
   * Merge reports no changed sides, while Single lists every HiSide entry.
   */
  class Merge(change: Float) : UserVolumeChangeRequest(change.toDouble(), emptyList())
}
