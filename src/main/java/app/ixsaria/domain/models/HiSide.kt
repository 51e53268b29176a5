/*
 * Two hearing sides, with isLeft and isRight as equality shortcuts.
 */
package app.ixsaria.domain.models

enum class HiSide {
    LEFT,
    RIGHT;

    val isLeft: Boolean
        get() = this == LEFT

    val isRight: Boolean
        get() = this == RIGHT
}
