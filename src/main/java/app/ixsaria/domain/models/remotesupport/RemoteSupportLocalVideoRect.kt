/*
 * Holds the local video's bounds as edges, with derived size and a validity check.
 */
package app.ixsaria.domain.models.remotesupport

data class RemoteSupportLocalVideoRect(
    val top: Int,
    val left: Int,
    val right: Int,
    val bottom: Int
) {
    val width: Int = right - left
    val height: Int = bottom - top
    /**
     * Every edge must be above zero, so default() with all zeros is never valid.
     */
    val isValid: Boolean = top > 0 && left > 0 && right > 0 && bottom > 0 && top < bottom && left < right

    companion object {
        fun default(): RemoteSupportLocalVideoRect = RemoteSupportLocalVideoRect(
            0,0,0, 0
        )
    }
}
