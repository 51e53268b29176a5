/*
 * Mute modes. isSideMuted counts ALL_HI_MUTED for either side, and RIGHT_MUTED gives false for
 * LEFT.
 */
package app.ixsaria.domain.models

enum class HiMuteMode {
    NONE_MUTED,
    ALL_HI_MUTED,
    LEFT_MUTED,
    RIGHT_MUTED;

    fun isSideMuted(side: HiSide): Boolean =
        this == ALL_HI_MUTED || if (side == HiSide.LEFT) this == LEFT_MUTED else this == RIGHT_MUTED
}
